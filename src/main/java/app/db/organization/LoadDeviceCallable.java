/*
 * Maps the first row of the query it was given to a NotificationDeviceEntity, or to null when the
 * query finds no row. DeviceDaoImpl passes it to a Room flow, which can call it again after every
 * change to the device table. For that reason, call only closes its cursor, and the query is
 * released in finalize.
 */
package app.db.organization;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import app.school.cache.NotificationDeviceEntity;

import java.util.concurrent.Callable;

public final class LoadDeviceCallable implements Callable<NotificationDeviceEntity> {
    public final DeviceDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LoadDeviceCallable(DeviceDaoImpl deviceDao, RoomSQLiteQuery query) {
        this.dao = deviceDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final NotificationDeviceEntity call() {
        // Each call opens a fresh cursor over the same bound query, so every emission reflects the
        // table at that moment.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // Every column index is resolved up front. A column absent from the result throws
            // before any row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int deviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
            int receiveNotificationsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "receive_notifications");
            int phoneUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phone_uuid");
            int skuColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
            int fcmTokenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fcm_token");
            int syncServerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sync_server");
            NotificationDeviceEntity notificationDeviceEntity = null;
            // Only the first row is mapped, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idColumn);
                long deviceId = cursor.getLong(deviceIdColumn);
                // Integer flags map to booleans: 0 gives false, and any other value, such as 1,
                // gives true. sync_server is handled the same way.
                boolean receiveNotifications = cursor.getInt(receiveNotificationsColumn) != 0;
                String phoneUuid = cursor.isNull(phoneUuidColumn) ? null : cursor.getString(phoneUuidColumn);
                String sku = cursor.isNull(skuColumn) ? null : cursor.getString(skuColumn);
                String fcmToken;
                // A NULL fcm_token becomes a Java null, as phone_uuid and sku do above.
                if (cursor.isNull(fcmTokenColumn)) {
                    fcmToken = null;
                } else {
                    fcmToken = cursor.getString(fcmTokenColumn);
                }
                notificationDeviceEntity = new NotificationDeviceEntity(id, deviceId, receiveNotifications, phoneUuid, sku, fcmToken, cursor.getInt(syncServerColumn) != 0);
            }
            return notificationDeviceEntity;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
