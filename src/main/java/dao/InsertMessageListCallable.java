/*
 * Callable that writes a whole list through the DAO's participantInserter in one transaction and
 * returns Kotlin's Unit.
 */
package dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertMessageListCallable implements Callable {
    public final ChatDaoImpl dao;
    public final List messages;

    public InsertMessageListCallable(ChatDaoImpl chatDaoImpl, List list) {
        this.dao = chatDaoImpl;
        this.messages = list;
    }

    @Override
    public final Object call() {
        ChatDaoImpl chatDaoImpl = this.dao;
        chatDaoImpl.database.beginTransaction();
        try {
            chatDaoImpl.participantInserter.insert(this.messages);
            // Reached only after every element was written. An exception on any element skips
            // this, so the finally rolls back the rows already inserted.
            chatDaoImpl.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            chatDaoImpl.database.endTransaction();
        }
    }
}
