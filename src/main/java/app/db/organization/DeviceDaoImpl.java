package app.db.organization;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.school.cache.NotificationDeviceEntity;

import com.branelor.db.BlackHatDb;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Device data lives in the single row whose id is 1; every read and write here targets that row.
 */
public final class DeviceDaoImpl implements UserDao {
    public final n1.y database;
    public final DeviceInsertAdapter deviceInserter;
    public final UpdateFcmTokenQuery fcmTokenUpdater;
    public final UpdateDeviceIdQuery deviceIdUpdater;
    public final UpdatePhoneUuidAndSkuQuery phoneUuidUpdater;

    public DeviceDaoImpl(BlackHatDb blackHatDb) {
        this.database = blackHatDb;
        this.deviceInserter = new DeviceInsertAdapter(blackHatDb);
        this.fcmTokenUpdater = new UpdateFcmTokenQuery(blackHatDb);
        this.deviceIdUpdater = new UpdateDeviceIdQuery(blackHatDb);
        // This flag is never stored, so creating it has no effect on the DAO.
        new AtomicBoolean(false);
        this.phoneUuidUpdater = new UpdatePhoneUuidAndSkuQuery(blackHatDb);
    }

    @Override
    public final Object getUser(eq.d_2<? super NotificationDeviceEntity> continuation) {
        String str = "SELECT * FROM device WHERE id = 1";
        // No arguments are bound because the id is inline in the SQL.
        final n1.d0_2 query = n1.d0_2.g(0, str);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return a0.b_2.r(this.database, false, cancellationSignal, new Callable<NotificationDeviceEntity>() {
            @Override // java.util.concurrent.Callable
            public NotificationDeviceEntity call() {
                NotificationDeviceEntity notificationDeviceEntity = null;
                // The Callable reads the outer database and query fields.
                Cursor cursor = q1.c_2.b(database, query, false);
                try {
                    int idColumn = q1.b_2.b(cursor, "id");
                    int deviceIdColumn = q1.b_2.b(cursor, "device_id");
                    int receiveNotificationsColumn = q1.b_2.b(cursor, "receive_notifications");
                    int phoneUuidColumn = q1.b_2.b(cursor, "phone_uuid");
                    int skuColumn = q1.b_2.b(cursor, "sku");
                    int fcmTokenColumn = q1.b_2.b(cursor, "fcm_token");
                    int syncServerColumn = q1.b_2.b(cursor, "sync_server");
                    // With no device row the result stays null rather than throwing.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        long deviceId = cursor.getLong(deviceIdColumn);
                        boolean receiveNotifications = cursor.getInt(receiveNotificationsColumn) != 0;
                        String phoneUuid = cursor.isNull(phoneUuidColumn) ? null : cursor.getString(phoneUuidColumn);
                        String sku = cursor.isNull(skuColumn) ? null : cursor.getString(skuColumn);
                        notificationDeviceEntity = new NotificationDeviceEntity(id, deviceId, receiveNotifications, phoneUuid, sku, cursor.isNull(fcmTokenColumn) ? null : cursor.getString(fcmTokenColumn), cursor.getInt(syncServerColumn) != 0);
                    }
                    return notificationDeviceEntity;
                } finally {
                    cursor.close();
                    // The query is released after its single run, even if reading the row fails.
                    query.t();
                }
            }
        }, continuation);
    }

    @Override
    public final void saveToken(final String str) {
        // b() is called before the statement is taken and the transaction begins.
        this.database.b();
        u1.f_2 statement = this.fcmTokenUpdater.a();
        // Binds the token first and id 1 second, in the order of the UPDATE's placeholders; the
        // query also sets sync_server to 1.
        statement.n(1, str);
        statement.G(2, 1L);
        this.database.c();
        try {
            statement.q();
            this.database.n();
        } finally {
            // The statement goes back to its holder in every case so it can be reused.
            this.database.j();
            this.fcmTokenUpdater.c(statement);
        }
    }

    @Override
    public final et.g0_2 getUserFlow() {
        // The id is bound as a parameter here, so the same query can rerun whenever the device
        // table changes.
        final n1.d0_2 query = n1.d0_2.g(1, "SELECT * FROM device WHERE id = ?");
        query.G(1, 1L);
        // The flow watches the device table and reloads whenever it is written.
        return a0.b_2.p(this.database, false, new String[]{"device"}, new LoadDeviceCallable(this, query));
    }

    @Override
    public final Object insertUser(final NotificationDeviceEntity notificationDeviceEntity, eq.d_2<? super aq.m_2> continuation) {
        return a0.b_2.q(this.database, new InsertDeviceCallable(this, notificationDeviceEntity), continuation);
    }

    /**
     * Null arguments bind SQL NULL, which clears that column rather than keeping its value.
     */
    @Override
    public final Object updateUserStatus(final Long deviceId, final Boolean receiveNotifications, final long id, eq.d_2<? super aq.m_2> continuation) {
        return a0.b_2.q(this.database, new Callable<aq.m_2>() {
            @Override // java.util.concurrent.Callable
            public aq.m_2 call() {
                u1.f_2 statement = DeviceDaoImpl.this.deviceIdUpdater.a();
                Long deviceIdValue = deviceId;
                if (deviceIdValue == null) {
                    statement.f0(1);
                } else {
                    statement.G(1, deviceIdValue);
                }
                Boolean receiveNotificationsValue = receiveNotifications;
                // The Boolean becomes 1 or 0 for storage, and a null stays null.
                Integer receiveNotificationsFlag = receiveNotificationsValue == null ? null : Integer.valueOf(receiveNotificationsValue.booleanValue() ? 1 : 0);
                if (receiveNotificationsFlag == null) {
                    statement.f0(2);
                } else {
                    statement.G(2, receiveNotificationsFlag.intValue());
                }
                statement.G(3, id);
                // Taken after binding, so a bind error does not leave an open transaction.
                database.c();
                try {
                    statement.q();
                    DeviceDaoImpl.this.database.n();
                    return aq.m_2.a;
                } finally {
                    DeviceDaoImpl.this.database.j();
                    DeviceDaoImpl.this.deviceIdUpdater.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateUserName(String str, String str2, eq.d_2<? super aq.m_2> continuation) {
        // The id is not passed in; the callable always updates row 1.
        return a0.b_2.q(this.database, new UpdatePhoneUuidAndSkuCallable(this, str, str2), continuation);
    }
}
