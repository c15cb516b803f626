/*
 * Callable that runs the DAO's prepared flag update for one thread id inside a transaction and
 * returns Unit.
 */
package dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ChatFlagUpdate implements Callable
{
    public final ChatDaoImpl owner;
    public final boolean flagged;
    public final String threadId;

    public ChatFlagUpdate(final ChatDaoImpl owner, final boolean flagged, final String threadId) {
        this.owner = owner;
        this.flagged = flagged;
        this.threadId = threadId;
    }

    @Override
    public final Object call() {
        final SupportSQLiteStatement superSqlStatement = owner.messageFlagUpdater.acquire();
        // The boolean is bound as 1 or 0 at parameter 1, the thread id at parameter 2, or NULL
        // when absent.
        superSqlStatement.bindLong(1, (long)(this.flagged ? 1 : 0));
        final String threadId = this.threadId;
        if (threadId == null) {
            superSqlStatement.bindNull(2);
        }
        else {
            superSqlStatement.bindString(2, threadId);
        }
        owner.database.beginTransaction();
        try {
            superSqlStatement.executeUpdateDelete();
            owner.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            // The transaction ends before the shared statement is released, and both happen even
            // when the update throws.
            owner.database.endTransaction();
            owner.messageFlagUpdater.release(superSqlStatement);
        }
    }
}
