/*
 * Declares Retrofit suspend calls for a parent organization's secondary organizations and its
 * languages, each placing the parent id into the URL path.
 */
package bd

import app.settings.response.LanguagesResponse
import app.settings.response.SecondaryOrgsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface OrganizationsApi {

    @GET("v1/p/{parent_organization_id}/secondary_organizations.json")
    suspend fun getSecondaryOrganizations(@Path("parent_organization_id") parentOrgId: Long): Response<SecondaryOrgsResponse>

    /**
     * Uses the v2 path, unlike the secondary organizations call.
     */
    @GET("v2/p/{parent_organization_id}/languages.json")
    suspend fun getLanguages(@Path("parent_organization_id") parentOrgId: Long): Response<LanguagesResponse>
}
