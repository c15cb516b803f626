package app.network

import com.google.gson.internal.i_2
import forms.response.FormsRequestResponse
import forms.response.SubmitFormResponse2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {
    @GET
    suspend fun getJson(@Url url: String): Response<FormsRequestResponse>

    /**
     * The JSON content type header is sent with every call to this method.
     */
    @Headers("Content-Type: application/json")
    @POST
    suspend fun postJson(
        @Url url: String,
        @Body body: i_2<String, Any>
    ): Response<SubmitFormResponse2>
}
