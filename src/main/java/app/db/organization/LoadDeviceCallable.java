package app.db.organization;

import android.database.Cursor;

import app.school.cache.NotificationDeviceEntity;

import java.util.concurrent.Callable;

/**
 * Loads the device row for a flow, which may run this callable many times.
 */
public final class LoadDeviceCallable implements Callable<NotificationDeviceEntity> {
    public final DeviceDaoImpl dao;
    public final n1.d0_2 query;

    public LoadDeviceCallable(DeviceDaoImpl deviceDao, n1.d0_2 query) {
        this.dao = deviceDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final NotificationDeviceEntity call() {
        // Unlike the one-shot read, the query is not released here, so it can run again on every
        // change.
        Cursor cursor = q1.c_2.b(this.dao.database, this.query, false);
        try {
            int idColumn = q1.b_2.b(cursor, "id");
            int deviceIdColumn = q1.b_2.b(cursor, "device_id");
            int receiveNotificationsColumn = q1.b_2.b(cursor, "receive_notifications");
            int phoneUuidColumn = q1.b_2.b(cursor, "phone_uuid");
            int skuColumn = q1.b_2.b(cursor, "sku");
            int fcmTokenColumn = q1.b_2.b(cursor, "fcm_token");
            int syncServerColumn = q1.b_2.b(cursor, "sync_server");
            NotificationDeviceEntity notificationDeviceEntity = null;
            // Only the first row is read, and an empty result gives null.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idColumn);
                long deviceId = cursor.getLong(deviceIdColumn);
                // Any nonzero stored value reads as true.
                boolean receiveNotifications = cursor.getInt(receiveNotificationsColumn) != 0;
                String phoneUuid = cursor.isNull(phoneUuidColumn) ? null : cursor.getString(phoneUuidColumn);
                String sku = cursor.isNull(skuColumn) ? null : cursor.getString(skuColumn);
                String fcmToken;
                if (cursor.isNull(fcmTokenColumn)) {
                    fcmToken = null;
                } else {
                    fcmToken = cursor.getString(fcmTokenColumn);
                }
                // A sync_server value of 1, set when a token is saved, reads as true.
                notificationDeviceEntity = new NotificationDeviceEntity(id, deviceId, receiveNotifications, phoneUuid, sku, fcmToken, cursor.getInt(syncServerColumn) != 0);
            }
            return notificationDeviceEntity;
        } finally {
            cursor.close();
        }
    }

    /**
     * Releases the query only when this callable is collected, after the flow no longer uses it.
     */
    @Override
    public final void finalize() {
        this.query.t();
    }
}
