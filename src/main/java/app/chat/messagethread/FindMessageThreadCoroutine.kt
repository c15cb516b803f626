/*
 * Looks up a chat thread for a class, a client and a set of participant ids, and emits a single
 * state to the collector. On a successful response, the body is mapped to a ChatThread and emitted
 * as Success. On any other response, the function emits an Error built from the error body,
 * falling back to the HTTP status. No Loading state is emitted beforehand.
 */
package app.chat.messagethread

import app.chat.dto.FindChatThreadRequestBodyDTO
import chat.model.ChatThreadDTO
import com.google.gson.Gson
import com.google.gson.JsonObject
import domain.chat.ChatThread
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

internal suspend fun MessagesThreadRepository.findMessageThread(
    collector: FlowCollector<UiState<ChatThread?>>,
    classId: String,
    clientId: String,
    participantIds: List<String>
) {
    val response: Response<ChatThreadDTO> = api.findChatThreads(
        FindChatThreadRequestBodyDTO(
            classId = classId,
            clientId = clientId,
            participantIds = participantIds
        )
    )
    if (response.isSuccessful) {
        val chatThreadDTO: ChatThreadDTO = response.body() as ChatThreadDTO
        val chatThread = mapper.toConversation(chatThreadDTO)
        collector.emit(UiState.Success(data = chatThread ))
    } else {
        val responseJson = response.errorBody()?.string()
        val statusMessage = response.message()
        // The error body is parsed for "message" and "code"; if either is missing or unreadable,
        // the HTTP status message or status code is used instead.
        val errorJson = runCatching { Gson().fromJson(responseJson, JsonObject::class.java) }.getOrNull()
        val errorMessage = runCatching { errorJson?.get("message")?.asString }.getOrNull() ?: statusMessage
        val errorCode = runCatching { errorJson?.get("code")?.asInt }.getOrNull() ?: response.code()
        // Error data is always null; for example, an error body of {"code": 7} on a 404 response
        // emits code 7, while a body with no "code" field emits 404.
        collector.emit(UiState.Error(data = null, errorMessage, errorCode))
    }
}
