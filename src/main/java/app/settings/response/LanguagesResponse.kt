package app.settings.response

import json.JsonKey

/**
 * Mutable so callers can change the list after parsing.
 */
data class LanguagesResponse(
    @JsonKey(value = "languages") val languages: MutableList<LanguageResponse>? = null
)
