/*
 * Holds the reusable update that writes fcm_token on one device id and sets sync_server to 1.
 * Parameter 1 is the token and parameter 2 is the id.
 */
package app.db.organization;

import androidx.room.SharedSQLiteStatement;

import com.branelor.db.BlackHatDb;

public final class UpdateFcmTokenQuery extends SharedSQLiteStatement {
    public UpdateFcmTokenQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final String createQuery() {
        return "UPDATE device SET fcm_token = ?, sync_server = 1 WHERE id  = ?";
    }
}
