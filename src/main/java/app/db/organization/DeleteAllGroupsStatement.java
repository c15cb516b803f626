/*
 * Provides the shared SQL that removes every NotificationGroupEntity row; it has no placeholders,
 * so callers execute it exactly as acquired.
 */
package app.db.organization;

import com.branelor.db.BlackHatDb;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllGroupsStatement extends SharedSQLiteStatement {
    public DeleteAllGroupsStatement(BlackHatDb database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM NotificationGroupEntity";
    }
}
