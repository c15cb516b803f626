/*
 * Turns a SchoolEntity into parameter bindings for an INSERT OR REPLACE into the schools table,
 * run by Room's insertion adapter. The column order in createQuery fixes the order of the nine
 * bindings.
 */
package app.db.organization;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.school.cache.SchoolEntity;

import com.branelor.db.BlackHatDb;

public final class SchoolInsertAdapter extends EntityInsertionAdapter<Object> {
    public SchoolInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    /**
     * Strings bind SQL NULL when they are null, and the three flags become 1 or 0. For example, a
     * checked school binds 1 at position 5. Any other object type fails the cast.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SchoolEntity school = (SchoolEntity) obj;
        statement.bindLong(1, school.getId());
        String name = school.getName();
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        String orgAlias = school.getOrgAlias();
        if (orgAlias == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, orgAlias);
        }
        String token = school.getToken();
        if (token == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, token);
        }
        statement.bindLong(5, school.getChecked() ? 1L : 0L);
        // Positions 6 and 7 hold the home feed and combined feed flags. Swapping them would store
        // each flag in the other's column.
        statement.bindLong(6, school.isHomeFeedEnabled() ? 1L : 0L);
        statement.bindLong(7, school.isCombinedFeedEnabled() ? 1L : 0L);
        String appButtonText = school.getAppButtonText();
        if (appButtonText == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, appButtonText);
        }
        String appToggleName = school.getAppToggleName();
        if (appToggleName == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, appToggleName);
        }
    }

    /**
     * OR REPLACE means a school whose id already exists overwrites the whole row. That includes
     * is_checked, which comes from the entity, not from the stored row.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `schools` (`id`,`name`,`organization_alias`,`token`,`is_checked`,`is_home_feed_enabled`,`is_combined_feed_enabled`,`app_button_text`,`app_button_toggle_name`) VALUES (?,?,?,?,?,?,?,?,?)";
    }
}
