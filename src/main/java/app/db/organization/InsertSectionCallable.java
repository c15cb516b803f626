/*
 * Inserts or replaces one section row in a transaction and returns the SQLite row id that the
 * insert adapter reports.
 */
package app.db.organization;

import app.school.cache.SectionEntity;

import java.util.concurrent.Callable;

public final class InsertSectionCallable implements Callable<Long> {
    public final SectionEntity section;
    public final SchoolDao dao;

    public InsertSectionCallable(SchoolDao schoolDao, SectionEntity sectionEntity) {
        this.dao = schoolDao;
        this.section = sectionEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Long call() {
        this.dao.__db.beginTransaction();
        try {
            // The transaction is marked successful only after the insert returns. If it throws,
            // endTransaction rolls it back.
            long rowId = this.dao.__insertAdapterOfSectionEntity.insertAndReturnId(this.section);
            this.dao.__db.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
