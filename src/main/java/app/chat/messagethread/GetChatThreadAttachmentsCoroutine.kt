/*
 * Fetches the thread's messages filtered to attachments, emitting Loading first. It then emits
 * either the page mapped through the mapper as Success or an Error.
 */
package app.chat.messagethread

import app.network2.getResource
import app.utils.BooleanUtils
import domain.chat.ChatThreadMessagesList
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MessagesThreadRepository.getChatThreadAttachments(
    collector: FlowCollector<UiState<ChatThreadMessagesList?>>,
    threadId: String,
    messageId: String
) {
    collector.emit(UiState.Loading(data = null))
    val response = getResource {
        api.listChatMessages(
            chatThreadId = threadId,
            nextPageToken = messageId,
            filter = "MESSAGES_FILTER_ATTACHMENTS"
        )
    }
    if (response is UiState.Success) {
        val dto = response.data
        val messagesPage = mapper.toMessagePage(dto)
        collector.emit(UiState.Success(messagesPage))

    }
    // A null message becomes an empty string and the code goes through BooleanUtils.orZero; any
    // other state from getResource emits nothing after Loading.
    if (response is UiState.Error) {
        collector.emit(
            UiState.Error(
                data = null,
                message = response.message ?: "",
                errorCode = BooleanUtils.orZero(response.errorCode),
                0
            )
        )
    }
}
