/*
 * Callable that writes the given list through the DAO's chatThreadInserter in one transaction and
 * returns Kotlin's Unit.
 */
package dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertParticipantListCallable implements Callable {
    public final ChatDaoImpl dao;
    public final List participants;

    public InsertParticipantListCallable(ChatDaoImpl chatDaoImpl, List list) {
        this.dao = chatDaoImpl;
        this.participants = list;
    }

    @Override
    public final Object call() {
        ChatDaoImpl chatDaoImpl = this.dao;
        chatDaoImpl.database.beginTransaction();
        try {
            chatDaoImpl.chatThreadInserter.insert(this.participants);
            // Marked successful only after the whole list is written. If an element throws, the
            // finally ends the transaction unmarked and none of the list is kept.
            chatDaoImpl.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            chatDaoImpl.database.endTransaction();
        }
    }
}
