package app.settings.response

import json.JsonKey

/**
 * Carries its own settings and custom sections, each null when absent.
 */
data class SecondaryOrgResponse(
    @JsonKey(value = "name") val name: String? = null,
    @JsonKey(value = "id") val id: Long? = null,
    @JsonKey(value = "token") val token: String? = null,
    @JsonKey(value = "organization_alias") val organizationAlias: String? = null,
    @JsonKey(value = "position") val position: Int? = null,
    @JsonKey(value = "settings") val settings: OrgSettingsResponse? = null,
    @JsonKey(value = "custom_sections") val customSections: List<CustomSectionResponse>? = null
)
