/*
 * Holds the reusable update that sets device_id and receive_notifications on one device id and
 * resets sync_server to 0. Parameters 1 to 3 are bound in that order.
 */
package app.db.organization;

import androidx.room.SharedSQLiteStatement;

import com.branelor.db.BlackHatDb;

public final class UpdateDeviceIdQuery extends SharedSQLiteStatement {
    public UpdateDeviceIdQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final String createQuery() {
        return "UPDATE device SET device_id = ?, receive_notifications = ?, sync_server = 0 WHERE id = ?";
    }
}
