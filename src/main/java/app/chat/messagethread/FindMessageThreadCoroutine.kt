package app.chat.messagethread

import app.chat.dto.FindChatThreadRequestBodyDTO
import chat.model.ChatThreadDTO
import com.google.gson.Gson
import com.google.gson.JsonObject
import domain.chat.ChatThread
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response

/**
 * Emits exactly one state: Success with the mapped thread, or Error built from the JSON error
 * body. No Loading state is emitted first.
 */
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
        // The error body is parsed twice, once for "message" and once for "code"; both keys must
        // be present or this throws.
        val errorMessage = Gson().fromJson(responseJson, JsonObject::class.java).get("message").asString
        val errorCode = Gson().fromJson(responseJson, JsonObject::class.java).get("code").asInt
        collector.emit(UiState.Error(data = null, errorMessage, errorCode))
    }
}
