/*
 * Turns a FilterEntity into parameter bindings for an INSERT OR REPLACE into the filters table,
 * run by Room's insertion adapter.
 */
package app.db.organization;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.school.cache.FilterEntity;

import com.branelor.db.BlackHatDb;

public final class FilterInsertAdapter extends EntityInsertionAdapter<Object> {
    public FilterInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    /**
     * Binds id, name, position and sectionId in the order of the column list. A null name binds
     * SQL NULL, and the other three are bound as integers.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        FilterEntity filter = (FilterEntity) obj;
        statement.bindLong(1, filter.getId());
        String name = filter.getName();
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        statement.bindLong(3, filter.getPosition());
        statement.bindLong(4, filter.getSectionId());
    }

    /**
     * OR REPLACE means a filter whose id already exists overwrites that row instead of failing.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `filters` (`id`,`name`,`position`,`sectionId`) VALUES (?,?,?,?)";
    }
}
