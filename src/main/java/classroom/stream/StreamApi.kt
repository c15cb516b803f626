/*
 * Declares Retrofit calls that list stream and classwork items a page at a time and translate one
 * stream item. Each returns Response, so an HTTP error status leaves body() null instead of
 * throwing.
 */
package classroom.stream

import retrofit2.Response

import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.http.Body

interface StreamApi {

    @GET("v1/classes/[class_id]/streams")
    suspend fun listStreams(
        @Query("page_token") pageToken: String,
        @Query("page_size") pageSize: Int,
        @Query("stream_type") streamType: String
    ): Response<StreamListDTO>

    @GET("v1/classes/[class_id]/classwork")
    suspend fun listClasswork(
        @Query("page_token") pageToken: String,
        @Query("page_size") pageSize: Int,
        @Query("filter") filter: String
    ): Response<StreamListDTO>

    /**
     * The same id goes in the path and in the body's stream_id.
     */
    @POST("v1/streams/{streamId}/translate")
    suspend fun translateStream(
        @Path("streamId") streamId: String,
        @Body body: TranslatePostRequestDTO
    ): Response<TranslateResponseDto>
}
