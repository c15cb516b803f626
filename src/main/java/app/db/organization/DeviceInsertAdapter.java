package app.db.organization;

import app.school.cache.NotificationDeviceEntity;

import com.branelor.db.BlackHatDb;

/**
 * Binds a device for INSERT OR IGNORE: if a row with the same id exists, it is kept unchanged and
 * the new values are dropped.
 */
public final class DeviceInsertAdapter extends n1.l_2 {
    public DeviceInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    @Override
    public final void d(u1.f_2 statement, Object obj) {
        NotificationDeviceEntity device = (NotificationDeviceEntity) obj;
        statement.G(1, device.id);
        statement.G(2, device.deviceId);
        // Booleans are stored as 1 or 0 so that reads can treat any nonzero value as true.
        statement.G(3, device.receiveNotifications ? 1L : 0L);
        String phoneUuid = device.phoneUUID;
        // Null strings bind SQL NULL rather than an empty string.
        if (phoneUuid == null) {
            statement.f0(4);
        } else {
            statement.n(4, phoneUuid);
        }
        String sku = device.sku;
        if (sku == null) {
            statement.f0(5);
        } else {
            statement.n(5, sku);
        }
        String fcmToken = device.fcmToken;
        if (fcmToken == null) {
            statement.f0(6);
        } else {
            statement.n(6, fcmToken);
        }
        // Position 7 must match the seventh column in b().
        statement.G(7, device.syncWithServer ? 1L : 0L);
    }

    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `device` (`id`,`device_id`,`receive_notifications`,`phone_uuid`,`sku`,`fcm_token`,`sync_server`) VALUES (?,?,?,?,?,?,?)";
    }
}
