/*
 * Turns a SectionEntity into parameter bindings for an INSERT OR REPLACE into the section table,
 * run by Room's insertion adapter.
 */
package app.db.organization;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.school.cache.SectionEntity;

import com.branelor.db.BlackHatDb;

public final class SectionInsertAdapter extends EntityInsertionAdapter<Object> {
    public SectionInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SectionEntity section = (SectionEntity) obj;
        statement.bindLong(1, section.getId());
        String name = section.getName();
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        String iconName = section.getIconName();
        if (iconName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, iconName);
        }
        String links = section.getLinks();
        if (links == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, links);
        }
        statement.bindLong(5, section.getType());
        String features = section.getFeatures();
        if (features == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, features);
        }
        // schoolId ties the section to its school row. position is bound last, at parameter 8.
        statement.bindLong(7, section.getSchoolId());
        statement.bindLong(8, section.getPosition());
    }

    /**
     * OR REPLACE means inserting a section whose id already exists replaces the stored row instead
     * of failing.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `section` (`id`,`name`,`iconName`,`links`,`type`,`features`,`schoolId`,`position`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
