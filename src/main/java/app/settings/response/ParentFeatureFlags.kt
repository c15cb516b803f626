package app.settings.response

import json.JsonKey

/**
 * Null means the flag was absent, separate from false.
 */
data class ParentFeatureFlags(
    @JsonKey(value = "forms_service_enabled") val formsServiceEnabled: Boolean? = null
)
