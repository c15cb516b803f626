/*
 * Writes a list of groups through the DAO's GroupInsertAdapter in one transaction and returns one
 * id per input element, in input order.
 */
package app.db.organization;

import app.school.cache.NotificationGroupEntity;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertGroupsCallable implements Callable<List<Long>> {

    public final NotificationGroupDao dao;
    public final List<NotificationGroupEntity> groups;

    public InsertGroupsCallable(NotificationGroupDao dao, List<NotificationGroupEntity> groups) {
        this.dao = dao;
        this.groups = groups;
    }

    @Override
    public final List<Long> call() {
        this.dao.database.beginTransaction();
        try {
            // Groups ignored because their id already exists appear as -1; an empty input list
            // yields an empty result.
            List<Long> arrayList = this.dao.insertAdapter.insertAndReturnIdsList(this.groups);
            this.dao.database.setTransactionSuccessful();
            return arrayList;
        } finally {
            // Ending the transaction in finally rolls back every insert of the batch if any one of
            // them throws.
            this.dao.database.endTransaction();
        }
    }
}
