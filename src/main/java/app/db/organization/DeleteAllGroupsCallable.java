/*
 * Empties the NotificationGroupEntity table inside a transaction, using the DAO's shared delete
 * statement and handing it back to the DAO when done.
 */
package app.db.organization;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllGroupsCallable implements Callable<Unit> {

    public final NotificationGroupDao dao;

    public DeleteAllGroupsCallable(NotificationGroupDao dao) {
        this.dao = dao;
    }

    @Override
    public final Unit call() {
        SupportSQLiteStatement acquire = this.dao.deleteAllGroupsStatement.acquire();

        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction runs even on failure and rolls back unless setTransactionSuccessful
            // was reached; releasing afterwards lets another caller reuse the same statement.
            this.dao.database.endTransaction();
            this.dao.deleteAllGroupsStatement.release(acquire);
        }
    }
}
