package app.settings.response

import json.JsonKey

/**
 * Defaults differ: home screen false, combined feed null, texts empty.
 */
data class MobileSettingsResponse(
    @JsonKey("home_screen") val isHomeScreenEnabled: Boolean? = false,
    @JsonKey("combined_feed") val isCombineedFeedEnabled: Boolean? = null,
    @JsonKey("school_app_toggle_name") val appToggleName: String? = "",
    @JsonKey("school_app_button_text") val appButtonText: String? = ""
)
