package app.db.organization;

import com.branelor.db.BlackHatDb;

/**
 * Sets the token and also marks the row as synced, with sync_server set to 1.
 */
public final class UpdateFcmTokenQuery extends n1.h0 {
    public UpdateFcmTokenQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final String b() {
        // Binds token at 1 and the row id at 2.
        return "UPDATE device SET fcm_token = ?, sync_server = 1 WHERE id  = ?";
    }
}
