package app.db.organization;

import com.branelor.db.BlackHatDb;

/**
 * Clears the checked flag for one school; an id with no match changes nothing.
 */
public final class UncheckSchoolQuery extends n1.h0 {
    public UncheckSchoolQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final String b() {
        return "UPDATE schools SET is_checked = 0 WHERE id = ?";
    }
}
