package app.chat.messagethread

import domain.chat.Participant
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Participants come only from the local store, never from the network, so they reflect the last
 * saved thread.
 */
internal suspend fun MessagesThreadRepository.getChatParticipants(
    collector: FlowCollector<UiState<List<Participant>>>,
    threadId: String
) {
    collector.emit(UiState.Loading(listOf()))

    val dbMessage = dao.fetchMessage(threadId)

    val list = dbMessage.participants.map {
        mapper.toParticipantFromDto(it)
    }
    collector.emit(UiState.Success(list))
}
