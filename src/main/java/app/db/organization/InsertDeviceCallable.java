package app.db.organization;

import app.school.cache.NotificationDeviceEntity;

import java.util.concurrent.Callable;

/**
 * Inserts the device in a transaction; under OR IGNORE an existing row with the same id is left
 * unchanged.
 */
public final class InsertDeviceCallable implements Callable<aq.m_2> {
    public final NotificationDeviceEntity device;
    public final DeviceDaoImpl dao;

    public InsertDeviceCallable(DeviceDaoImpl deviceDao, NotificationDeviceEntity notificationDeviceEntity) {
        this.dao = deviceDao;
        this.device = notificationDeviceEntity;
    }

    @Override // java.util.concurrent.Callable
    public final aq.m_2 call() {
        this.dao.database.c();
        try {
            // The transaction is committed only if the insert returns normally.
            this.dao.deviceInserter.e(this.device);
            this.dao.database.n();
            return aq.m_2.a;
        } finally {
            this.dao.database.j();
        }
    }
}
