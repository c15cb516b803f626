/*
 * Top-level response listing secondary organizations together with the feature flags of their
 * parent organization.
 */
package app.settings.response

import com.google.gson.annotations.SerializedName

data class SecondaryOrgsResponse(
    @SerializedName(value = "secondary_organizations") val secondaryOrganizations: List<SecondaryOrgResponse>? = null,
    @SerializedName(value = "parent_organization_feature_flags") val parentOrganizationFeatureFlags: ParentFeatureFlags? = null
)
