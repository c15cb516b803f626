/*
 * Reusable Room statement that deletes every message in one thread whose status equals '3'. Its
 * single placeholder takes the chat_thread_id.
 */
package dao;

import androidx.room.SharedSQLiteStatement;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

public final class DeleteThreadMessagesByStatusQuery extends SharedSQLiteStatement {
    public DeleteThreadMessagesByStatusQuery(MessagesListDB database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM MessageEntity WHERE chat_thread_id == ? and status == '3'";
    }
}
