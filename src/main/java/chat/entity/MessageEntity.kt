/*
 * Chat message with separate numeric id, messageId and backendId; every field must be supplied,
 * and only flagDetails may be null.
 */
package chat.entity

data class MessageEntity(

    val id: Long,

    val messageId: String,

    val backendId: String,

    val chatThreadId: String,

    val content: String,

    val createdAt: String,

    val attachments: List<AttachmentEntity>,

    val association: AssociationEntity,

    val status: Int,

    val createdBy: String,

    val isFlagged: Boolean,

    val flagId: String,

    val flagDetails: FlagDetailsEntity?,

    val messageType: String
)
