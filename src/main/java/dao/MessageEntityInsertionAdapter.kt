/*
 * Writes MessageEntity rows through Room's EntityInsertionAdapter: createQuery supplies one INSERT
 * OR REPLACE statement with nineteen placeholders, and bind fills them from a single entity. Room
 * compiles the query and calls bind for each entity before executing it. Nullable strings become
 * SQL NULL, and the attachments list is stored as JSON text using the Gson instance held by the
 * DAO's converter. The embedded association and flag details each spread over their own columns.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import chat.entity.MessageEntity
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB

class MessageEntityInsertionAdapter(
    val database: ChatDaoImpl,
    __db: MessagesListDB
) : EntityInsertionAdapter<MessageEntity>(__db) {
    /**
     * OR REPLACE makes a row that clashes on a unique key replace the stored one instead of
     * failing the insert. nullif(?, 0) makes an id of 0 go in as NULL rather than as 0.
     */
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `MessageEntity` (`id`,`message_id`,`backendId`,`chat_thread_id`,`content`,`created_at`,`attachments`,`status`,`created_by`,`flagged`,`flag_id`,`messageType`,`association_id`,`title`,`association_type`,`flag_status`,`message_flag_id`,`resolved_at`,`resolution_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Parameter indexes are 1-based and must follow the column order in createQuery, so adding or
     * moving a column means renumbering every bind after it.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: MessageEntity) {
        statement.bindLong(1, entity.id)
        if (entity.messageId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.messageId)
        }
        if (entity.backendId == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.backendId)
        }
        if (entity.chatThreadId == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.chatThreadId)
        }
        if (entity.content == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.content)
        }
        if (entity.createdAt == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.createdAt)
        }
        // Serialized with the DAO's Gson, so the column holds the JSON text form of the
        // attachments list.
        val _tmp: String = database.converter.gson.toJson(entity.attachments)
        if (_tmp == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmp)
        }
        // status is stored as an integer column.
        statement.bindLong(8, entity.status.toLong())
        if (entity.createdBy == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, entity.createdBy)
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        val _tmp_1 = if (entity.isFlagged) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        if (entity.flagId == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, entity.flagId)
        }
        if (entity.messageType == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, entity.messageType)
        }
        // A missing association sets all three of its columns to NULL, the same result as an
        // association whose fields are all null.
        if (entity.association != null) {
            if (entity.association.id == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, entity.association.id)
            }
            if (entity.association.title == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, entity.association.title)
            }
            if (entity.association.type == null) {
                statement.bindNull(15)
            } else {
                statement.bindString(15, entity.association.type)
            }
        } else {
            statement.bindNull(13)
            statement.bindNull(14)
            statement.bindNull(15)
        }
        // Flag details fill columns 16 to 19, and all four are NULL when the details are absent.
        if (entity.flagDetails != null) {
            if (entity.flagDetails.status == null) {
                statement.bindNull(16)
            } else {
                statement.bindString(16, entity.flagDetails.status)
            }
            if (entity.flagDetails.messageFlagId == null) {
                statement.bindNull(17)
            } else {
                statement.bindString(17, entity.flagDetails.messageFlagId)
            }
            if (entity.flagDetails.resolvedAt == null) {
                statement.bindNull(18)
            } else {
                statement.bindString(18, entity.flagDetails.resolvedAt)
            }
            if (entity.flagDetails.resolutionType == null) {
                statement.bindNull(19)
            } else {
                statement.bindString(19, entity.flagDetails.resolutionType)
            }
        } else {
            statement.bindNull(16)
            statement.bindNull(17)
            statement.bindNull(18)
            statement.bindNull(19)
        }
    }
}
