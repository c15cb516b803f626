package app.settings.response

import json.JsonKey

/**
 * Both parts default to null when their keys are missing.
 */
data class SecondaryOrgsResponse(
    @JsonKey(value = "secondary_organizations") val secondaryOrganizations: List<SecondaryOrgResponse>? = null,
    @JsonKey(value = "parent_organization_feature_flags") val parentOrganizationFeatureFlags: ParentFeatureFlags? = null
)
