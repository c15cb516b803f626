package dao

import chat.entity.MessageAndParticipant
import chat.entity.MessageEntity
import chat.entity.ParticipantByChatThread
import chat.entity.ParticipantEntity
import kotlinx.coroutines.flow.Flow

/**
 * Local access to chat messages, keyed by chat thread GUID.
 */
interface MessagesRepository {

    /**
     * The thread's delivered messages (status 1) with their senders, newest first.
     */
    fun observeMessages(chatThreadGUID: String): Flow<List<MessageAndParticipant>>
    fun getMessagesDao(chatThreadId: String): MessagePagingSourceFactory

    suspend fun fetchMessage(chatThreadGUID: String): ParticipantByChatThread?

    /**
     * Sets the flagged state of the message whose backend id is given.
     */
    suspend fun fetchMessages(
        backendId: String,
        flagged: Boolean
    )

    /**
     * The message with this id and its sender, or null when it is not stored.
     */
    suspend fun markMessageRead(messageId: String): MessageAndParticipant?

    suspend fun deleteMessage(message: MessageEntity)

    suspend fun upsertMessages(messages: List<MessageEntity>)

    suspend fun updateMessage(message: MessageEntity): Long

    suspend fun upsertParticipants(list: List<ParticipantEntity>)

    suspend fun saveDraft(participant: ParticipantEntity)

    suspend fun clearChat(chatThreadGUID: String)
}
