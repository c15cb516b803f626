package app.settings.response

import com.google.gson.annotations.SerializedName

/**
 * A school's settings; only the mobile settings are read. Null when absent.
 */
data class OrgSettingsResponse(
    @SerializedName(value = "mobile_settings") val mobileSettings: MobileSettingsResponse? = null
)
