package app.chat

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.chat.models.ChatEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ChatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat: ChatEntity)

    @Query(value = "DELETE FROM chats WHERE chatThreadId IN (:chatIds)")
    suspend fun deleteChats(chatIds: ArrayList<String>)

    /**
     * Runs as one transaction, so inserts and deletes apply together or not at all.
     */
    @Transaction
    suspend fun replaceChats(chats: ArrayList<ChatEntity>, chatIds: ArrayList<String>) {
        // Inserts run before deletes; an id present in both lists ends up deleted.
        for(chat in chats) {
            insertChat(chat)
        }
        deleteChats(chatIds)
    }

    @Query(value = "DELETE FROM chats WHERE chatThreadId=:id")
    fun deleteChat(id : String)

    /**
     * Emits null while no row matches the id.
     */
    @Query(value = "SELECT * FROM chats WHERE chatThreadId=:id")
    fun observeChat(id : String) : Flow<ChatEntity?>?

    @Query(value = "SELECT * FROM chats WHERE chatThreadId=:id")
    fun getChat(id : String) : ChatEntity?

}
