/*
 * Declares the Retrofit endpoints for available wards, the current user and per-client settings.
 * Each one suspends and returns the raw Response, so callers handle the status and body.
 */
package app.wards

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import dto.AvailableWards
import dto.ClientSettings
import dto.Whoami

interface WardsApi {

    @GET("v1/users/available_wards")
    suspend fun getAvailableWards(@Query("client_id") arnClientId: String): Response<AvailableWards>

    @GET("v1/whoami")
    suspend fun getWhoami(): Response<Whoami>

    @GET("v1/clients/{client_id}/settings")
    suspend fun getClientSettings(@Path("client_id") clientId: String): Response<ClientSettings>
}
