/*
 * Holds the shared update that sets isChecked to 0 for the group whose id is bound to its one
 * placeholder; an id with no row updates nothing.
 */
package app.db.organization;

import com.branelor.db.BlackHatDb;
import androidx.room.SharedSQLiteStatement;

public final class UncheckGroupStatement extends SharedSQLiteStatement {
    public UncheckGroupStatement(BlackHatDb database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE NotificationGroupEntity SET isChecked = 0 " +
                "WHERE id = ?";
    }
}
