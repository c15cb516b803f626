/*
 * Emits an empty Loading list, then reads the thread's stored record through the dao and emits its
 * participants, each mapped to a ChatParticipant.
 */
package app.chat.messagethread

import chat.threads.model.ChatParticipant
import mapper.MessageMapper
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MessagesThreadRepository.getChatParticipants(
    collector: FlowCollector<UiState<List<ChatParticipant>>>,
    threadId: String
) {
    collector.emit(UiState.Loading(listOf()))

    val dbMessage = dao.fetchMessage(threadId)

    // A missing record or null participants yields an empty Success list rather than an error.
    val list = dbMessage?.participants.orEmpty().map {
        MessageMapper.toParticipantFromDto(it)
    }
    collector.emit(UiState.Success(list))
}
