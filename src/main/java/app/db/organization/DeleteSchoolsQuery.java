package app.db.organization;

import com.branelor.db.BlackHatDb;

/**
 * Removes every school row; no id is bound.
 */
public final class DeleteSchoolsQuery extends n1.h0 {
    public DeleteSchoolsQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final String b() {
        return "DELETE FROM schools";
    }
}
