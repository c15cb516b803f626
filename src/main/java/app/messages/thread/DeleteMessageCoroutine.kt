/*
 * Removes a message from the repository's local dao after mapping the UI model to a Message with
 * ThreadMappers.toMessage and then to a DTO with MessageMapper.toMessageDto.
 */
package app.messages.thread

import mapper.MessageMapper
import com.branelor.rooms.message_thread.ui.models.MessageUI

class DeleteMessageCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val message: MessageUI
) {
    suspend operator fun invoke() {
        // only messages with status 2 are removed from the local store
        if (message.status == 2) {
            viewModel.messagesRepository.dao.deleteMessage(
                MessageMapper.toMessageDto(
                    ThreadMappers.toMessage(message)
                )
            )
        }
    }
}
