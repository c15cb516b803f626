/*
 * Reports a message by sending its id, the chosen flag value and any extra details to the flag
 * endpoint. Whatever state getResource produces, success or error, is emitted once and unchanged.
 */
package app.chat.messagethread

import app.chat.dto.ReportMessageRequestDTO
import app.network2.getResource
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun MessagesThreadRepository.flagMessageMercury(
    collector: FlowCollector<UiState<Any>>,
    threadId: String,
    messageId: String,
    flagValue: String,
    additionalInfo: String
) {
    val state = getResource {
        api.flagMessage(
            messageId,
            ReportMessageRequestDTO(
                messageId = messageId,
                reason = flagValue,
                reasonType = flagValue,
                additionalInfo = additionalInfo
            )
        )
    }
    collector.emit(state)
}
