/*
 * Retrofit interface for one paged GET of chat threads; it sends page_token and page_size as query
 * parameters and returns the raw Response so that callers can inspect the HTTP status.
 */
package app.network.chat

import chat.model.ChatThreadsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ChatThreadsApi {

    @GET("v1/classes/[class_id]/chat_threads")
    suspend fun getChatThreads(
        @Query("page_token") pageToken: String,
        @Query("page_size") pageSize: Int,
    ): Response<ChatThreadsResponse>

}
