/*
 * Supplies the reusable SQL that marks one NotificationGroupEntity row as checked by binding its
 * id to the single placeholder.
 */
package app.db.organization;

import com.branelor.db.BlackHatDb;
import androidx.room.SharedSQLiteStatement;

public final class CheckGroupStatement extends SharedSQLiteStatement {
    public CheckGroupStatement(BlackHatDb database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE NotificationGroupEntity SET isChecked = 1 WHERE id = ?";
    }
}
