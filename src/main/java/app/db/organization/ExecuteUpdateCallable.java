/*
 * Empties the schools table inside a transaction, using the dao's shared delete statement. The
 * update commits only if it completes.
 */
package app.db.organization;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class ExecuteUpdateCallable implements Callable<Unit> {
    public final SchoolDao dao;

    public ExecuteUpdateCallable(SchoolDao schoolDao) {
        this.dao = schoolDao;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        // The statement comes from the dao's shared pool, so the finally block releases it after
        // ending the transaction, even when the delete throws.
        SupportSQLiteStatement statement = this.dao.__preparedStmtOfClearSchools.acquire();
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
            this.dao.__preparedStmtOfClearSchools.release(statement);
        }
    }
}
