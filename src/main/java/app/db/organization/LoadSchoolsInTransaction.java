/*
 * Does the same two-pass school and section load as LoadSchools, but inside a database
 * transaction. The school rows and the sections the dao loads therefore come from one consistent
 * view of the database. The query is released at the end of call, so an instance runs its query
 * once and cannot reuse it afterwards.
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

public final class LoadSchoolsInTransaction implements Callable<List<SchoolEntitySections>> {
    public final RoomSQLiteQuery query;
    public final SchoolDao dao;

    public LoadSchoolsInTransaction(SchoolDao schoolDao, RoomSQLiteQuery query) {
        this.dao = schoolDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<SchoolEntitySections> call() {
        // The transaction covers both the school cursor and the dao's section lookup. The outer
        // finally always ends it, even if the query or the mapping throws.
        this.dao.__db.beginTransaction();
        try {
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
                // Maps each distinct school id to a list that the dao fills.
                LongSparseArray<ArrayList<SectionFilterEntity>> sectionsBySchool = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    // A repeated id keeps its first list, so a school's sections are fetched once
                    // however many rows it has.
                    if (sectionsBySchool.get(id, null) == null) {
                        sectionsBySchool.put(id, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row, so the mapping loop starts again at row 0.
                cursor.moveToPosition(-1);
                // Must follow key collection and precede mapping, because the dao fills the lists
                // in place and the next loop reads them.
                this.dao.loadSectionsBySchool(sectionsBySchool);
                ArrayList<SchoolEntitySections> schools = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    SchoolEntity school;
                    // A row with every column NULL yields a null school that is still paired with
                    // a list. Any non-null column builds the entity.
                    if (cursor.isNull(idColumn) && cursor.isNull(nameColumn) && cursor.isNull(aliasColumn)
                            && cursor.isNull(tokenColumn) && cursor.isNull(checkedColumn)
                            && cursor.isNull(homeFeedColumn) && cursor.isNull(combinedFeedColumn)
                            && cursor.isNull(buttonTextColumn) && cursor.isNull(toggleNameColumn)) {
                        school = null;
                    } else {
                        // Flags read 0 as false and any other value as true. For example,
                        // is_home_feed_enabled 1 gives an enabled home feed. Null text columns
                        // stay null.
                        school = new SchoolEntity(cursor.getLong(idColumn), cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn), cursor.isNull(aliasColumn) ? null : cursor.getString(aliasColumn), cursor.isNull(tokenColumn) ? null : cursor.getString(tokenColumn), cursor.getInt(checkedColumn) != 0, cursor.getInt(homeFeedColumn) != 0, cursor.getInt(combinedFeedColumn) != 0, cursor.isNull(buttonTextColumn) ? null : cursor.getString(buttonTextColumn), cursor.isNull(toggleNameColumn) ? null : cursor.getString(toggleNameColumn));
                    }
                    // Falls back to a new empty list, so no result carries a null section list.
                    ArrayList<SectionFilterEntity> sections = (ArrayList<SectionFilterEntity>) sectionsBySchool.get(cursor.getLong(idColumn), null);
                    if (sections == null) {
                        sections = new ArrayList<>();
                    }
                    schools.add(new SchoolEntitySections(school, sections));
                }
                // Marked successful only after every row is mapped. If anything throws first, the
                // mark is skipped and endTransaction rolls back.
                this.dao.__db.setTransactionSuccessful();
                return schools;
            } finally {
                // The inner finally closes the cursor and releases the query before the outer
                // finally ends the transaction.
                cursor.close();
                this.query.release();
            }
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
