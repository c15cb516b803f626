/*
 * Holds the reusable update that sets is_checked to 1 on the one school row whose id is bound as
 * parameter 1.
 */
package app.db.organization;

import androidx.room.SharedSQLiteStatement;

import com.branelor.db.BlackHatDb;

public final class CheckSchoolQuery extends SharedSQLiteStatement {
    public CheckSchoolQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final String createQuery() {
        return "UPDATE schools SET is_checked = 1 WHERE id = ?";
    }
}
