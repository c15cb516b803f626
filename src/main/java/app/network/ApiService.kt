/*
 * Declares two Retrofit calls whose full URL is given at call time. The GET parses the reply as a
 * forms response. The POST sends a Gson map as JSON and parses the reply as a submission response.
 */
package app.network

import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {
    @GET
    suspend fun getJson(@Url url: String): Response<FormsResponseDTO>

    /**
     * Sets the JSON content type for the posted map body.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postJson(
        @Url url: String,
        @Body body: LinkedTreeMap<String, Any>
    ): Response<SubmitFormResponse>
}
