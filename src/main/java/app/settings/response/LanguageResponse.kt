package app.settings.response

import json.JsonKey

/**
 * Both fields default to null when absent from the JSON.
 */
data class LanguageResponse(
    @JsonKey(value = "language") val language: String? = null,
    @JsonKey(value = "code") val code: String? = null
)
