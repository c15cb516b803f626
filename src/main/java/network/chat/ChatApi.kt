/*
 * Declares the chat HTTP endpoints as Retrofit suspend functions: listing and sending thread
 * messages, creating and finding threads, fetching attendees, translating messages, and flagging
 * or unflagging them. Each returns a Retrofit Response, so callers read the status code and body
 * themselves instead of getting an exception for an HTTP error status.
 */
package network.chat

import app.chat.dto.ChatThreadMessagesDTO
import app.chat.dto.CreateChatThreadDTO
import app.chat.dto.CreateChatThreadRequestBodyDTO
import app.chat.dto.FindChatThreadRequestBodyDTO
import app.chat.dto.ParticipantListDTO
import app.chat.dto.ReportMessageRequestDTO
import app.chat.dto.TranslateMessageRequestDTO
import app.chat.dto.TranslateMessageResponseDTO
import chat.model.ChatThreadDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApi {

    /**
     * The thread id fills the path, and page_token and filter are added as query parameters on
     * each call.
     */
    @GET("v1/chat_threads/{chat_thread_id}/messages")
    suspend fun listChatMessages(
        @Path("chat_thread_id") chatThreadId: String,
        @Query("page_token") nextPageToken: String,
        @Query("filter") filter: String
    ): Response<ChatThreadMessagesDTO>

    @GET("v1/classes/[class_id]/attendees")
    suspend fun getClassAttendees(): Response<ParticipantListDTO>

    @POST("v1/chat_threads")
    suspend fun createChatThread(
        @Body body: CreateChatThreadRequestBodyDTO
    ): Response<ChatThreadDTO>

    /**
     * The lookup is sent as a POST with a body and is answered with a single thread.
     */
    @POST("v1/chat_threads/find")
    suspend fun findChatThreads(
        @Body body: FindChatThreadRequestBodyDTO
    ): Response<ChatThreadDTO>

    @POST("v1/chat_threads/{chat_thread_id}/messages")
    suspend fun sendChatMessage(
        @Path("chat_thread_id") chatThreadId: String,
        @Body requestBody: CreateChatThreadDTO
    ): Response<Any>

    @POST("v1/messages/{message_id}/translate")
    suspend fun translateMessage(
        @Path("message_id") messageId: String,
        @Body body: TranslateMessageRequestDTO
    ): Response<TranslateMessageResponseDTO>

    @POST("v1/messages/{message_id}/flag")
    suspend fun flagMessage(
        @Path("message_id") message_id: String,
        @Body body: ReportMessageRequestDTO
    ): Response<Any>

    /**
     * This call sends no body, and only the flag id in the path identifies what to remove.
     */
    @PATCH("v1/message_flags/{message_flag_id}/remove")
    suspend fun removeMessageFlag(
        @Path("message_flag_id") messageFlagId: String
    ): Response<Any>
}
