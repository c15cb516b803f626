/*
 * Inserts or replaces one school row in a transaction and returns the SQLite row id that the
 * insert adapter reports.
 */
package app.db.organization;

import app.school.cache.SchoolEntity;

import java.util.concurrent.Callable;

public final class InsertSchoolCallable implements Callable<Long> {
    public final SchoolEntity school;
    public final SchoolDao dao;

    public InsertSchoolCallable(SchoolDao schoolDao, SchoolEntity schoolEntity) {
        this.dao = schoolDao;
        this.school = schoolEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Long call() {
        this.dao.__db.beginTransaction();
        try {
            // With the schools table's OR REPLACE, an existing id is overwritten, and the id
            // returned is that of the newly written row.
            long rowId = this.dao.__insertAdapterOfSchoolEntity.insertAndReturnId(this.school);
            this.dao.__db.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
