/*
 * Turns a NotificationDeviceEntity into parameter bindings for an insert into the device table.
 * Room's EntityInsertionAdapter calls bind once per entity, using the statement from createQuery.
 */
package app.db.organization;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.school.cache.NotificationDeviceEntity;

import com.branelor.db.BlackHatDb;

public final class DeviceInsertAdapter extends EntityInsertionAdapter<Object> {
    public DeviceInsertAdapter(BlackHatDb blackHatDb) {
        super(blackHatDb);
    }

    /**
     * The seven bindings follow the column list in createQuery. Booleans become 1 or 0 and null
     * strings bind SQL NULL. For example, receiving notifications binds 1 at position 3. Any
     * object that is not a NotificationDeviceEntity fails the cast.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        NotificationDeviceEntity device = (NotificationDeviceEntity) obj;
        statement.bindLong(1, device.getId());
        statement.bindLong(2, device.getDeviceId());
        statement.bindLong(3, device.getReceiveNotifications() ? 1L : 0L);
        String phoneUuid = device.getPhoneUUID();
        if (phoneUuid == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, phoneUuid);
        }
        String sku = device.getSku();
        if (sku == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, sku);
        }
        String fcmToken = device.getFcmToken();
        if (fcmToken == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, fcmToken);
        }
        statement.bindLong(7, device.getSyncWithServer() ? 1L : 0L);
    }

    /**
     * OR IGNORE means an insert whose key conflicts with an existing row is skipped, and the old
     * row is kept.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `device` (`id`,`device_id`,`receive_notifications`,`phone_uuid`,`sku`,`fcm_token`,`sync_server`) VALUES (?,?,?,?,?,?,?)";
    }
}
