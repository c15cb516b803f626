package dao

import chat.entity.AttachmentEntity
import chat.entity.MessageEntity
import chat.entity.ParticipantByChatThread
import chat.entity.ParticipantEntity
import et.g0_2

/**
 * Local and remote access to chat messages, keyed by chat thread GUID.
 */
interface MessagesRepository {

    /**
     * The result is nullable, so callers must handle the case where nothing is observed.
     */
    fun observeMessages(chatThreadGUID: String): g0_2<List<MessageEntity>>?
    fun getMessagesDao(chatThreadId: String): MessagePagingSourceFactory

    suspend fun fetchMessage(chatThreadGUID: String): ParticipantByChatThread?

    suspend fun fetchMessages(
        chatThreadGUID: String,
        shouldUpdateToRead: Boolean
    ): Result<PaginationWrapperModel<MessagesList>>

    /**
     * Result carries success or failure without throwing; the payload itself may be null.
     */
    suspend fun markMessageRead(chatThreadGUID: String): Result<Unit?>

    suspend fun deleteMessage(message: MessageEntity)

    suspend fun upsertMessages(messages: ArrayList<MessageEntity>)

    suspend fun updateMessage(message: MessageEntity)

    suspend fun insertAttachments(list: ArrayList<AttachmentEntity>)

    suspend fun saveDraft(participant: ParticipantEntity)

    suspend fun clearChat(chatThreadGUID: String)
}
