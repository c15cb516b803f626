/*
 * Writes phone_uuid and sku onto the device row with id 1 inside a transaction, using the dao's
 * shared update statement. Both values may be null.
 */
package app.db.organization;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdatePhoneUuidAndSkuCallable implements Callable<Unit> {
    public final long id;
    public final String phoneUuid;
    public final String sku;
    public final DeviceDaoImpl dao;

    public UpdatePhoneUuidAndSkuCallable(DeviceDaoImpl deviceDao, String phoneUuid, String sku) {
        this.dao = deviceDao;
        this.phoneUuid = phoneUuid;
        this.sku = sku;
        // The target row is fixed at 1, the same row the other device reads and writes use.
        this.id = 1L;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        SupportSQLiteStatement statement = this.dao.phoneUuidUpdater.acquire();
        String phoneUuidValue = this.phoneUuid;
        // A null phone UUID or sku binds SQL NULL and clears that column.
        if (phoneUuidValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, phoneUuidValue);
        }
        String skuValue = this.sku;
        if (skuValue == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, skuValue);
        }
        statement.bindLong(3, this.id);
        this.dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            // The success path and the catch path both end the transaction and release the
            // statement. The shared statement therefore goes back to the pool either way, and on
            // failure the original error is rethrown after the rollback.
            this.dao.database.endTransaction();
            this.dao.phoneUuidUpdater.release(statement);
            return Unit.INSTANCE;
        } catch (Throwable error) {
            this.dao.database.endTransaction();
            this.dao.phoneUuidUpdater.release(statement);
            throw error;
        }
    }
}
