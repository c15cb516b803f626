package app.db.organization;

import com.branelor.db.BlackHatDb;

/**
 * Marks one school as checked; an id with no match changes nothing.
 */
public final class CheckSchoolQuery extends n1.h0 {
    public CheckSchoolQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final String b() {
        return "UPDATE schools SET is_checked = 1 WHERE id = ?";
    }
}
