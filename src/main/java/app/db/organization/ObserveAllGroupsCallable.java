/*
 * Maps every NotificationGroupEntity row to an entity list each time Room's flow invokes it.
 * Unlike the one-shot group callables, call closes only its cursor and keeps the query, so
 * NotificationGroupDao.observeAll can rerun the same instance after each change to the table.
 */
package app.db.organization;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.school.cache.NotificationGroupEntity;

public final class ObserveAllGroupsCallable implements Callable<List<NotificationGroupEntity>> {

    public final NotificationGroupDao dao;
    public final RoomSQLiteQuery query;

    public ObserveAllGroupsCallable(NotificationGroupDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    // The query is reused on every emission, so it is released only when this callable is collected
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final List<NotificationGroupEntity> call() {
        // Each emission opens a fresh cursor over the same bound query.
        Cursor query = DBUtil.query(this.dao.database, this.query, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "isChecked");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "org_id");
            // Sized from the current row count, so an emptied table emits an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // NULL names stay null, and any nonzero isChecked reads as true.
                arrayList.add(new NotificationGroupEntity(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3) != 0, query.getLong(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            // Closing the cursor on every run keeps an emission from holding database resources
            // until the next table change.
            query.close();
        }
    }
}
