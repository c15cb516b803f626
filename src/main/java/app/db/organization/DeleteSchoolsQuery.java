/*
 * Holds the reusable statement that removes every row of the schools table and takes no bound
 * parameters.
 */
package app.db.organization;

import androidx.room.SharedSQLiteStatement;

import com.branelor.db.BlackHatDb;

public final class DeleteSchoolsQuery extends SharedSQLiteStatement {
    public DeleteSchoolsQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM schools";
    }
}
