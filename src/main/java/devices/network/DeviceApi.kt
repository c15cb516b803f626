/*
 * Declares a Retrofit suspend call that POSTs a DeviceRequest body to v1/devices.json with an sku
 * query parameter and returns the raw Response.
 */
package devices.network

import devices.model.DeviceRequest
import devices.model.DeviceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface DeviceApi {
    @POST("v1/devices.json")
    suspend fun createDevice(
        @Query("sku") sku: String,
        @Body schoolApplicationDeviceCreateRequestBody: DeviceRequest
    ): Response<DeviceResponse>
}
