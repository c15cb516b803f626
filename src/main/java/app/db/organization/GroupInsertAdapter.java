/*
 * Binds a NotificationGroupEntity to a four-placeholder insert so Room's insertion helpers can
 * write groups; a row whose key already exists is skipped rather than replaced.
 */
package app.db.organization;

import com.branelor.db.BlackHatDb;
import app.school.cache.NotificationGroupEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GroupInsertAdapter extends EntityInsertionAdapter<NotificationGroupEntity> {

    public GroupInsertAdapter(BlackHatDb database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR IGNORE a conflicting row is not written, and Room reports -1 as its id.
        return "INSERT OR IGNORE INTO `NotificationGroupEntity` (`id`,`name`,`isChecked`,`org_id`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, NotificationGroupEntity notificationGroupEntity) {
        // Placeholders are numbered from 1 in the column order of the insert: id, name, isChecked,
        // org_id.
        supportSQLiteStatement.bindLong(1, notificationGroupEntity.getId());
        String str = notificationGroupEntity.getName();
        if (str == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, str);
        }
        // The boolean is stored as 1 or 0, the same values CheckGroupStatement and
        // UncheckGroupStatement write.
        supportSQLiteStatement.bindLong(3, notificationGroupEntity.isChecked() ? 1 : 0);
        supportSQLiteStatement.bindLong(4, notificationGroupEntity.getOrgId());
    }
}
