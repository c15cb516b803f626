/*
 * Inserts one FilterEntity through the SchoolDao's filter insert adapter inside a transaction and
 * returns the new row id boxed as a Long.
 */
package app.db.organization;

import app.school.cache.FilterEntity;

import java.util.concurrent.Callable;

public final class FilterInsertCallable implements Callable<Long> {
    public final SchoolDao dao;
    public final FilterEntity filter;

    public FilterInsertCallable(SchoolDao schoolDao, FilterEntity filterEntity) {
        this.dao = schoolDao;
        this.filter = filterEntity;
    }

    @Override
    public final Long call() {
        this.dao.__db.beginTransaction();
        try {
            long insertAndReturnId = this.dao.__insertAdapterOfFilterEntity.insertAndReturnId(this.filter);
            this.dao.__db.setTransactionSuccessful();
            return Long.valueOf(insertAndReturnId);
        } finally {
            // Commits only if setTransactionSuccessful ran, otherwise rolls back, so a failed
            // insert leaves no partial write behind.
            this.dao.__db.endTransaction();
        }
    }
}
