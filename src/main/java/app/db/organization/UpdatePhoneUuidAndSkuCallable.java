package app.db.organization;

import java.util.concurrent.Callable;

/**
 * Updates phone UUID and sku on the device row; the id is fixed at 1.
 */
public final class UpdatePhoneUuidAndSkuCallable implements Callable<aq.m_2> {
    public final long id;
    public final String phoneUuid;
    public final String sku;
    public final DeviceDaoImpl dao;

    public UpdatePhoneUuidAndSkuCallable(DeviceDaoImpl deviceDao, String phoneUuid, String sku) {
        this.dao = deviceDao;
        this.phoneUuid = phoneUuid;
        this.sku = sku;
        // Fixed at 1 to match the single device row the DAO reads.
        this.id = 1L;
    }

    @Override // java.util.concurrent.Callable
    public final aq.m_2 call() {
        u1.f_2 statement = this.dao.phoneUuidUpdater.a();
        String phoneUuidValue = this.phoneUuid;
        if (phoneUuidValue == null) {
            statement.f0(1);
        } else {
            statement.n(1, phoneUuidValue);
        }
        String skuValue = this.sku;
        if (skuValue == null) {
            statement.f0(2);
        } else {
            statement.n(2, skuValue);
        }
        statement.G(3, this.id);
        // Values are bound before the transaction opens, so a bind error leaves no transaction
        // open.
        this.dao.database.c();
        try {
            statement.q();
            this.dao.database.n();
            // Ends the transaction and releases the statement on success; the catch block does the
            // same on failure.
            this.dao.database.j();
            this.dao.phoneUuidUpdater.c(statement);
            return aq.m_2.a;
        } catch (Throwable error) {
            this.dao.database.j();
            this.dao.phoneUuidUpdater.c(statement);
            // Rethrows after cleanup so the caller sees the original error.
            throw error;
        }
    }
}
