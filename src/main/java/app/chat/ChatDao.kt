package app.chat

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import chat.entity.ParticipantByChatThread
import chat.entity.ParticipantChatThreadCrossRef
import chat.entity.ParticipantEntity

@Dao
interface ChatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat: ChatEntity)

    /**
     * Stores the links between threads and their participants.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun deleteChats(crossRefs: List<ParticipantChatThreadCrossRef>)

    /**
     * Runs as one transaction, so the chats and the participants are saved together or not at all.
     */
    @Transaction
    suspend fun replaceChats(chats: List<ChatEntity>, participants: List<ParticipantEntity>)

    @Query(value = "DELETE FROM chats WHERE class_id = :classId")
    fun deleteChat(classId: String)

    /**
     * The class's threads with their participants, newest message first, as a paged source.
     */
    @Transaction
    @Query(value = "select * from chats where class_id = :classId ORDER BY last_message_send_at DESC")
    fun observeChat(classId: String): DataSource.Factory<Int, ParticipantByChatThread>

    @Query(value = "select * from chats where chatThreadId = :id")
    fun getChat(id: String): ChatEntity?

}
