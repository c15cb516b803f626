/*
 * Gson model of the mobile settings flags. The defaults differ: home_screen falls back to false,
 * combined_feed to null, and both text fields to empty strings. The getters give the same four
 * values under the other names.
 */
package app.settings.response

import com.google.gson.annotations.SerializedName

data class MobileSettingsResponse(
    @SerializedName("home_screen") val isHomeScreenEnabled: Boolean? = false,
    @SerializedName("combined_feed") val isCombineedFeedEnabled: Boolean? = null,
    @SerializedName("school_app_toggle_name") val appToggleName: String? = "",
    @SerializedName("school_app_button_text") val appButtonText: String? = ""
) {
    // The names the schools resource reads.
    val homeScreen: Boolean? get() = isHomeScreenEnabled
    val combinedFeed: Boolean? get() = isCombineedFeedEnabled
    val schoolAppToggleName: String? get() = appToggleName
    val schoolAppButtonText: String? get() = appButtonText
}
