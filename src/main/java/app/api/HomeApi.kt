/*
 * Retrofit endpoint that fetches the home JSON and returns the raw Response.
 */
package app.api

import app.menu2.ApiResponse
import retrofit2.Response
import retrofit2.http.GET

interface HomeApi {

    @GET("v2/o/[school_id]/home.json")
    suspend fun fetchHome(): Response<ApiResponse>
}
