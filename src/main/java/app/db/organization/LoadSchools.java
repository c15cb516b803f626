/*
 * Loads schools with their sections using two passes over one cursor. The first pass gives each
 * distinct school id an empty list. The dao then fills those lists in one batch. The second pass
 * builds a SchoolEntity for each row and pairs it with its list. call does not release the query,
 * so the callable can run repeatedly; the query is released only in finalize.
 */
package app.db.organization;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.collection.LongSparseArray;

import android.database.Cursor;

import app.school.cache.SchoolEntity;
import app.school.cache.SchoolEntitySections;
import app.school.cache.SectionFilterEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadSchools implements Callable<List<SchoolEntitySections>> {
    public final RoomSQLiteQuery query;
    public final SchoolDao dao;

    public LoadSchools(SchoolDao schoolDao, RoomSQLiteQuery query) {
        this.dao = schoolDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<SchoolEntitySections> call() {
        Cursor cursor = DBUtil.query(this.dao.__db, this.query, true);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int aliasColumn = CursorUtil.getColumnIndexOrThrow(cursor, "organization_alias");
            int tokenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "token");
            int checkedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_checked");
            int homeFeedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_home_feed_enabled");
            int combinedFeedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_combined_feed_enabled");
            int buttonTextColumn = CursorUtil.getColumnIndexOrThrow(cursor, "app_button_text");
            int toggleNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "app_button_toggle_name");
            // Keyed by school id. LongSparseArray stores long keys without boxing them.
            LongSparseArray<ArrayList<SectionFilterEntity>> sectionsBySchool = new LongSparseArray<>();
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                // A repeated id reuses its existing list, so a school that appears on two rows has
                // its sections loaded once.
                if (sectionsBySchool.get(id, null) == null) {
                    sectionsBySchool.put(id, new ArrayList<>());
                }
            }
            // Rewinds to before the first row, so the second loop's moveToNext starts again at row
            // 0.
            cursor.moveToPosition(-1);
            // Must run after every key is collected and before any row is mapped. The dao fills
            // the lists in place, and the second pass only reads them.
            this.dao.loadSectionsBySchool(sectionsBySchool);
            // Sized to the row count, because each row, duplicates included, produces one result.
            ArrayList<SchoolEntitySections> schools = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SchoolEntity school;
                // A row whose every column is NULL produces a null school but still gets a section
                // list. Any non-null column makes a full entity.
                if (cursor.isNull(idColumn) && cursor.isNull(nameColumn) && cursor.isNull(aliasColumn)
                        && cursor.isNull(tokenColumn) && cursor.isNull(checkedColumn)
                        && cursor.isNull(homeFeedColumn) && cursor.isNull(combinedFeedColumn)
                        && cursor.isNull(buttonTextColumn) && cursor.isNull(toggleNameColumn)) {
                    school = null;
                } else {
                    // Flags read 0 as false and any other value as true. For example, is_checked 1
                    // makes a checked school. Null text columns stay null.
                    school = new SchoolEntity(cursor.getLong(idColumn), cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn), cursor.isNull(aliasColumn) ? null : cursor.getString(aliasColumn), cursor.isNull(tokenColumn) ? null : cursor.getString(tokenColumn), cursor.getInt(checkedColumn) != 0, cursor.getInt(homeFeedColumn) != 0, cursor.getInt(combinedFeedColumn) != 0, cursor.isNull(buttonTextColumn) ? null : cursor.getString(buttonTextColumn), cursor.isNull(toggleNameColumn) ? null : cursor.getString(toggleNameColumn));
                }
                // A missing entry falls back to a new empty list, so every result has a non-null
                // list of sections.
                ArrayList<SectionFilterEntity> sections = (ArrayList<SectionFilterEntity>) sectionsBySchool.get(cursor.getLong(idColumn), null);
                if (sections == null) {
                    sections = new ArrayList<>();
                }
                schools.add(new SchoolEntitySections(school, sections));
            }
            return schools;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
