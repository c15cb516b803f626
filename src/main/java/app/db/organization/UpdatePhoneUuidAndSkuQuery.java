/*
 * Holds the reusable update that sets phone_uuid and sku on one device id. Parameters 1 to 3 are
 * bound in that order.
 */
package app.db.organization;

import androidx.room.SharedSQLiteStatement;

import com.branelor.db.BlackHatDb;

public final class UpdatePhoneUuidAndSkuQuery extends SharedSQLiteStatement {
    public UpdatePhoneUuidAndSkuQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final String createQuery() {
        return "UPDATE device SET phone_uuid = ?, sku = ? WHERE id = ?";
    }
}
