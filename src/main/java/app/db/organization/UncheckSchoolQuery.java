/*
 * Holds the reusable update that sets is_checked to 0 on the one school row whose id is bound as
 * parameter 1.
 */
package app.db.organization;

import androidx.room.SharedSQLiteStatement;

import com.branelor.db.BlackHatDb;

public final class UncheckSchoolQuery extends SharedSQLiteStatement {
    public UncheckSchoolQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final String createQuery() {
        return "UPDATE schools SET is_checked = 0 WHERE id = ?";
    }
}
