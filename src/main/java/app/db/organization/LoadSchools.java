package app.db.organization;

import android.database.Cursor;

import app.school.cache.SchoolEntity;
import app.school.cache.SchoolEntitySections;
import app.school.cache.SectionFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads schools with sections without opening a transaction, so the section load may run against a
 * different state than the school rows.
 */
public final class LoadSchools implements Callable<List<SchoolEntitySections>> {
    public final n1.d0_2 query;
    public final SchoolDao dao;

    public LoadSchools(SchoolDao schoolDao, n1.d0_2 query) {
        this.dao = schoolDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<SchoolEntitySections> call() {
        Cursor cursor = q1.c_2.b(this.dao.__db, this.query, true);
        try {
            int idColumn = q1.b_2.b(cursor, "id");
            int nameColumn = q1.b_2.b(cursor, "name");
            int aliasColumn = q1.b_2.b(cursor, "organization_alias");
            int tokenColumn = q1.b_2.b(cursor, "token");
            int checkedColumn = q1.b_2.b(cursor, "is_checked");
            int homeFeedColumn = q1.b_2.b(cursor, "is_home_feed_enabled");
            int combinedFeedColumn = q1.b_2.b(cursor, "is_combined_feed_enabled");
            int buttonTextColumn = q1.b_2.b(cursor, "app_button_text");
            int toggleNameColumn = q1.b_2.b(cursor, "app_button_toggle_name");
            p.e_2<ArrayList<SectionFilter>> sectionsBySchool = new p.e_2<>();
            // Each distinct school id gets one empty list for the batch section load to fill.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                if (sectionsBySchool.f(id, null) == null) {
                    sectionsBySchool.j(id, new ArrayList<>());
                }
            }
            // Without this rewind the second loop would read no rows.
            cursor.moveToPosition(-1);
            this.dao.loadSectionsBySchool(sectionsBySchool);
            // Sized to the row count, since each row yields exactly one entry.
            ArrayList<SchoolEntitySections> schools = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                SchoolEntity school;
                // If every column is null the school is null, yet an entry with a section list is
                // still added.
                if (cursor.isNull(idColumn) && cursor.isNull(nameColumn) && cursor.isNull(aliasColumn)
                        && cursor.isNull(tokenColumn) && cursor.isNull(checkedColumn)
                        && cursor.isNull(homeFeedColumn) && cursor.isNull(combinedFeedColumn)
                        && cursor.isNull(buttonTextColumn) && cursor.isNull(toggleNameColumn)) {
                    school = null;
                } else {
                    school = new SchoolEntity(cursor.getLong(idColumn), cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn), cursor.isNull(aliasColumn) ? null : cursor.getString(aliasColumn), cursor.isNull(tokenColumn) ? null : cursor.getString(tokenColumn), cursor.getInt(checkedColumn) != 0, cursor.getInt(homeFeedColumn) != 0, cursor.getInt(combinedFeedColumn) != 0, cursor.isNull(buttonTextColumn) ? null : cursor.getString(buttonTextColumn), cursor.isNull(toggleNameColumn) ? null : cursor.getString(toggleNameColumn));
                }
                // If the id has no entry, an empty list is used instead of null.
                ArrayList<SectionFilter> sections = (ArrayList<SectionFilter>) sectionsBySchool.f(cursor.getLong(idColumn), null);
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

    /**
     * The query is released on finalize, not after the call, so the callable can run again as long
     * as it is alive.
     */
    @Override
    public final void finalize() {
        this.query.t();
    }
}
