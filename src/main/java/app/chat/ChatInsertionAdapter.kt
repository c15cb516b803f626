/*
 * Writes a ChatEntity into the chats table for Room. createQuery supplies an INSERT OR REPLACE
 * statement with fifteen placeholders, and bind fills them in column order from the entity's
 * fields. Nullable text becomes SQL NULL, Booleans become 1 or 0, and the wards list is stored as
 * JSON text.
 */
package app.chat

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB

class ChatInsertionAdapter : EntityInsertionAdapter<ChatEntity> {
    /**
     * Used only to reach dao.converters.gson when the wards column is serialised.
     */
    val dao: MessagesDao
    
    public constructor(dao: MessagesDao, db: MessagesListDB) : super(db) {
        this.dao = dao
    }

    /**
     * The column order here fixes the placeholder indexes used in bind, so a column added or moved
     * must be changed in both places. OR REPLACE means a row that conflicts on a key is replaced
     * rather than failing the insert.
     */
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `chats` (`chatThreadId`,`term_id`,`class_id`,`channel`,`title`,`attachment_count`,`last_message_content`,`last_message_send_at`,`unread_messages`,`unread_messages_count`,`total_participants`,`flagged_message`,`flagged`,`wards`,`sent_by`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: ChatEntity) {
        // Each nullable string column follows the same pattern: bindNull when the value is null,
        // otherwise bindString at that column's index.
        if (entity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.id)
        }
        if (entity.termId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.termId)
        }
        if (entity.classId == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.classId)
        }
        if (entity.channel == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.channel)
        }
        if (entity.title == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.title)
        }
        // Integer counts are not nullable and are bound as longs. For example, attachmentCount 3
        // binds 3L at index 6.
        statement.bindLong(6, entity.attachmentCount.toLong())
        if (entity.lastMessageSent == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.lastMessageSent)
        }
        if (entity.lastMessageSentAt == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, entity.lastMessageSentAt)
        }
        // A null unreadMessages is stored as 0, the same as false. Reading the row back cannot
        // tell null from false.
        val unreadMessagesFlag: Int
        if (entity.unreadMessages == true) {
            unreadMessagesFlag = 1
        } else {
            unreadMessagesFlag = 0
        }
        statement.bindLong(9, unreadMessagesFlag.toLong())
        statement.bindLong(10, entity.unreadMessagesCount.toLong())
        statement.bindLong(11, entity.totalParticipants.toLong())
        statement.bindLong(12, entity.flaggedMessageCount.toLong())
        val flaggedFlag: Int
        if (entity.isFlagged == true) {
            flaggedFlag = 1
        } else {
            flaggedFlag = 0
        }
        statement.bindLong(13, flaggedFlag.toLong())
        // The wards list is written as JSON text through the Gson held in the DAO's converters.
        // The column gets NULL only when no string comes back.
        val wardsJson = dao.converters.gson.toJson(entity.wards)
        if (wardsJson == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, wardsJson)
        }
        if (entity.sentBy == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, entity.sentBy)
        }
    }
}
