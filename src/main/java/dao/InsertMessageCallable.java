/*
 * Callable that inserts one MessageEntity through the DAO's participantInserter inside a single
 * transaction and returns the new row id as a Long.
 */
package dao;

import chat.entity.MessageEntity;

import java.util.concurrent.Callable;

public final class InsertMessageCallable implements Callable {
    public final ChatDaoImpl dao;
    public final MessageEntity message;

    public InsertMessageCallable(ChatDaoImpl chatDaoImpl, MessageEntity messageEntity) {
        this.dao = chatDaoImpl;
        this.message = messageEntity;
    }

    @Override
    public final Object call() {
        ChatDaoImpl chatDaoImpl = this.dao;
        chatDaoImpl.database.beginTransaction();
        try {
            Long rowId = Long.valueOf(chatDaoImpl.participantInserter.insertAndReturnId(this.message));
            // Reached only if the insert did not throw. Otherwise endTransaction in the finally
            // ends the transaction unmarked, and the insert is rolled back.
            chatDaoImpl.database.setTransactionSuccessful();
            return rowId;
        } finally {
            chatDaoImpl.database.endTransaction();
        }
    }
}
