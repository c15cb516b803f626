/*
 * Inserts a list of cross-reference rows through the dao's cross-reference adapter in one
 * transaction and returns Unit. MessagesDao.deleteChats runs it.
 */
package app.chat;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertCrossRefsCallable implements Callable {
    public final MessagesDao dao;
    public final List crossRefs;

    public InsertCrossRefsCallable(MessagesDao databaseDao, List arrayList) {
        this.dao = databaseDao;
        this.crossRefs = arrayList;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.crossRefInsertAdapter.insert(this.crossRefs);
            // The transaction is marked successful only after every row is inserted, so a failure
            // partway through commits none of the rows.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
