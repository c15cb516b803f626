package app.settings.response

import json.JsonKey

/**
 * Holds only the forms link, null when absent.
 */
data class LinksResponse(
    @JsonKey(value = "forms") val forms: String? = null
)
