/*
 * Loads a thread's unfiltered messages, emitting Loading first, and maps the result to a message
 * page. From the same response it maps and stores the participants and builds a title from their
 * names. When that title changes, it replaces currentSocketId and typingFlow. Errors pass their
 * message and code through unchanged.
 */
package app.chat.messagethread

import mapper.FullNameFormatter
import mapper.NameComparator
import app.network2.getResource
import app.utils.BooleanUtils
import domain.chat.ChatThreadMessagesList
import domain.chat.MessageThread
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MessagesThreadRepository.getChatThreadMessages(
    collector: FlowCollector<UiState<ChatThreadMessagesList?>>,
    threadId: String?,
    searchQuery: String
) {
    collector.emit(UiState.Loading(data = null))
    val response = getResource {
        api.listChatMessages(
            chatThreadId = threadId.orEmpty(),
            nextPageToken = searchQuery,
            filter = "MESSAGES_FILTER_UNSPECIFIED"
        )
    }
    if (response is UiState.Success) {
        val dto = response.data
        val messagesPage = mapper.toMessagePage(dto)
        val participants = dto?.participants.orEmpty().map { participantDto ->
            mapper.toParticipantFromResponse(participantDto)
        }

        // Thread title built from the participants' names
        val participantDtos = dto?.participants.orEmpty()
        // One participant gives "first last", so Ann Lee becomes "Ann Lee"; more are sorted by
        // NameComparator, formatted by FullNameFormatter and joined with ", ".
        val participantNames = if (BooleanUtils.hasSingleItem(participantDtos)) {
            participantDtos.takeIf { it.isNotEmpty() }?.firstOrNull()
                ?.let { "${it.firstName} ${it.lastName}" } ?: ""
        } else {
            participantDtos.sortedWith(NameComparator())
                .joinToString(transform = FullNameFormatter)
        }

        // Comparing against the current name means repeated loads with the same participants leave
        // the socket id and typing state alone.
        if (BooleanUtils.hasText(threadId) && participantNames != typingFlow.value?.name) {
            currentSocketId = threadId ?: ""
            typingFlow.value = MessageThread(
                id = threadId ?: "",
                name = participantNames
            )
        }

        // Participants are stored on every successful load, even when the title is unchanged, and
        // before Success is emitted.
        insertParticipants(participants)
        collector.emit(UiState.Success(messagesPage))

    } else if (response is UiState.Error) {
        collector.emit(UiState.Error(data = null, message = response.message, errorCode = response.errorCode))
    }
}
