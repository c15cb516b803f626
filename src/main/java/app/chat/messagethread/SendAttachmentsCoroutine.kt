/*
 * Builds a send-message request from a Message and posts it through the repository's api; the
 * thread id goes both in the path argument and in the body.
 */
package app.chat.messagethread

import app.chat.dto.ChatThreadAssociationDTO
import app.chat.dto.CreateChatThreadDTO
import com.branelor.chat.message_thread.provider.domain.models.Message

/**
 * Only attachment ids are sent, copied into an ArrayList, and the association DTO is always a
 * fresh default instance.
 */
suspend fun MessagesThreadRepository.sendAttachmentsCoroutine(message: Message) =
    api.sendChatMessage(
        message.chatThreadId, CreateChatThreadDTO(
            chatThreadId = message.chatThreadId,
            attachmentsIds = ArrayList(message.messageAttachments.map { postAttachmentToChat -> postAttachmentToChat.id }),
            content = message.content,
            chatThreadAssociationDTO = ChatThreadAssociationDTO(),
            deliveryId = message.deliveryId
        )
    )
