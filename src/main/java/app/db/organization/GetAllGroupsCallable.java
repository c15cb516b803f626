/*
 * Runs a prepared select against the group DAO's database and maps each row to a
 * NotificationGroupEntity, returning them as a list. The pooled query object is released when the
 * call ends, so an instance serves exactly one call.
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

public final class GetAllGroupsCallable implements Callable<List<NotificationGroupEntity>> {

    public final NotificationGroupDao dao;
    public final RoomSQLiteQuery query;

    public GetAllGroupsCallable(NotificationGroupDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<NotificationGroupEntity> call() {
        Cursor query = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Indices are looked up by column name, so the mapping works with whatever order
            // SELECT * yields; a missing column throws instead of reading the wrong data.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "isChecked");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "org_id");
            // Capacity comes from the row count; an empty table yields an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A NULL name stays null; isChecked is stored as an integer, so 0 gives false and
                // any other value true.
                arrayList.add(new NotificationGroupEntity(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3) != 0, query.getLong(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            query.close();
            // Hands the pooled query back only after the cursor is closed, on success and on
            // failure alike.
            this.query.release();
        }
    }
}
