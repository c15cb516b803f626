/*
 * Declares a Retrofit suspend call that fetches pages as a PagesResponse.
 */
package bc

import retrofit2.Response
import retrofit2.http.GET

interface PagesApi {
    @GET("v1/o/[school_id]/s/[section_id]/pages.json")
    suspend fun fetchPages(): Response<PagesResponse>
}
