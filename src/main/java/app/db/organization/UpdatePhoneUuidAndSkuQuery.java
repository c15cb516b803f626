package app.db.organization;

import com.branelor.db.BlackHatDb;

/**
 * Sets phone_uuid and sku together; a null for either clears that column.
 */
public final class UpdatePhoneUuidAndSkuQuery extends n1.h0 {
    public UpdatePhoneUuidAndSkuQuery(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final String b() {
        return "UPDATE device SET phone_uuid = ?, sku = ? WHERE id = ?";
    }
}
