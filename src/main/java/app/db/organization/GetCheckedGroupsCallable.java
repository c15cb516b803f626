/*
 * Executes the checked-state select built in NotificationGroupDao.getByCheckedState and turns each
 * row into a NotificationGroupEntity. Row mapping is the same as in GetAllGroupsCallable; only the
 * bound query differs.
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

public final class GetCheckedGroupsCallable implements Callable<List<NotificationGroupEntity>> {

    public final NotificationGroupDao dao;
    public final RoomSQLiteQuery query;

    public GetCheckedGroupsCallable(NotificationGroupDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<NotificationGroupEntity> call() {
        Cursor query = DBUtil.query(this.dao.database, this.query, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "isChecked");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "org_id");
            // Sized by the number of matching rows; when no group has the requested state the
            // result is an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A stored 1 in isChecked becomes true, and a NULL name is kept as null instead of
                // being read as a string.
                arrayList.add(new NotificationGroupEntity(query.getLong(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3) != 0, query.getLong(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            query.close();
            // Released in finally, so this query must not be reused after the call returns or
            // throws.
            this.query.release();
        }
    }
}
