/*
 * Reusable statement that deletes every chats row whose class_id equals its single bound argument.
 * MessagesDao.deleteChat acquires and binds it.
 */
package app.chat;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import androidx.room.SharedSQLiteStatement;

public final class ChatsDeleteByClassIdQuery extends SharedSQLiteStatement {
    public ChatsDeleteByClassIdQuery(MessagesListDB database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM chats WHERE class_id = ?";
    }
}
