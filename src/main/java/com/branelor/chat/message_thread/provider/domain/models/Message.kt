/*
 * Holds one chat message for the domain layer: its sender and time, text, attachments, read
 * receipts, flag details and message type.
 */
package com.branelor.chat.message_thread.provider.domain.models

import androidx.annotation.Keep
import domain.chat.Association
import domain.chat.MessageType
import domain.chat.ReadReceipt
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import chat.threads.model.ChatParticipant

@Keep
data class Message(
    val id: String = "",
    val deliveryId: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: ChatParticipant = ChatParticipant(),
    val association: Association = Association(),
    val messageAttachments: List<MessageAttachment> = emptyList(),
    val content: String = "",
    val readReceipts: List<ReadReceipt> = emptyList(),
    val status: Int,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsDTO? = null,
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT
)
