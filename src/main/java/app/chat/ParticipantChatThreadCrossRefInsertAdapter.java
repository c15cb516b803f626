/*
 * Binds one ParticipantChatThreadCrossRef to an insert-or-replace on the
 * ParticipantChatThreadCrossRef table. chatThreadId is the first argument and userId the second.
 */
package app.chat;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import chat.entity.ParticipantChatThreadCrossRef;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ParticipantChatThreadCrossRefInsertAdapter extends EntityInsertionAdapter<Object> {
    public ParticipantChatThreadCrossRefInsertAdapter(MessagesListDB database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Placeholders count from 1 and follow the column order of createQuery. A null field is
        // bound as SQL NULL, not as text.
        ParticipantChatThreadCrossRef participantThread = (ParticipantChatThreadCrossRef) obj;
        String str = participantThread.getChatThreadId();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = participantThread.getUserId();
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that clashes on a key replace the existing row instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `ParticipantChatThreadCrossRef` (`chatThreadId`,`userId`) VALUES (?,?)";
    }
}
