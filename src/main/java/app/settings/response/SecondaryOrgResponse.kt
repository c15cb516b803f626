/*
 * Gson model of one secondary organization, holding its identity, token, alias, position, nested
 * settings and custom sections. Each field is nullable and defaults to null when its key is
 * missing.
 */
package app.settings.response

import com.google.gson.annotations.SerializedName

data class SecondaryOrgResponse(
    @SerializedName(value = "name") val name: String? = null,
    @SerializedName(value = "id") val id: Long? = null,
    @SerializedName(value = "token") val token: String? = null,
    @SerializedName(value = "organization_alias") val organizationAlias: String? = null,
    @SerializedName(value = "position") val position: Int? = null,
    @SerializedName(value = "settings") val settings: OrgSettingsResponse? = null,
    @SerializedName(value = "custom_sections") val customSections: List<CustomSectionResponse>? = null
)
