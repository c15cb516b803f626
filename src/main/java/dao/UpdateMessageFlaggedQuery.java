/*
 * Reusable Room statement that sets flagged on every message whose backendId matches. Placeholder
 * 1 takes the flag value and placeholder 2 the backend id.
 */
package dao;

import androidx.room.SharedSQLiteStatement;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

public final class UpdateMessageFlaggedQuery extends SharedSQLiteStatement {
    public UpdateMessageFlaggedQuery(MessagesListDB database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE MessageEntity SET flagged = ? WHERE backendId == ? ";
    }
}
