/*
 * Inserts one device entity through the dao's insert adapter inside a transaction, so the insert
 * is kept only if it completes.
 */
package app.db.organization;

import kotlin.Unit;

import app.school.cache.NotificationDeviceEntity;

import java.util.concurrent.Callable;

public final class InsertDeviceCallable implements Callable<Unit> {
    public final NotificationDeviceEntity device;
    public final DeviceDaoImpl dao;

    public InsertDeviceCallable(DeviceDaoImpl deviceDao, NotificationDeviceEntity notificationDeviceEntity) {
        this.dao = deviceDao;
        this.device = notificationDeviceEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        // The adapter acquires and releases its own statement, so only the transaction has to be
        // ended in finally.
        this.dao.database.beginTransaction();
        try {
            this.dao.deviceInserter.insert(this.device);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
