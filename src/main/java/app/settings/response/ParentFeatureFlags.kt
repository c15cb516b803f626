/*
 * Feature flags of the parent organization; formsServiceEnabled is null when absent.
 */
package app.settings.response

import com.google.gson.annotations.SerializedName

data class ParentFeatureFlags(
    @SerializedName(value = "forms_service_enabled") val formsServiceEnabled: Boolean? = null
)
