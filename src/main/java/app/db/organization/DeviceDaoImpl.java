/*
 * Reads and writes the device table through Room, mostly on the row with id 1. Only
 * updateUserStatus takes the id as an argument. Direct writes take a shared statement from one of
 * the update helpers, bind it, run it in a transaction and release it in a finally block. Inserts
 * and the phone and sku update go to separate callables that reach back into this object's public
 * fields. Reads run once through a suspending execute, or as a flow that repeats whenever the
 * device table changes.
 */
package app.db.organization;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.school.cache.NotificationDeviceEntity;

import com.branelor.db.BlackHatDb;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceDaoImpl implements UserDao {
    /**
     * The callables in this package use this directly to begin and end transactions, so it must
     * stay the same database the helpers were built with.
     */
    public final RoomDatabase database;
    /**
     * Used by InsertDeviceCallable. Its INSERT OR IGNORE leaves an existing row with the same key
     * unchanged.
     */
    public final DeviceInsertAdapter deviceInserter;
    /**
     * Its update sets fcm_token and also sets sync_server to 1.
     */
    public final UpdateFcmTokenQuery fcmTokenUpdater;
    /**
     * Its update sets device_id and receive_notifications and resets sync_server to 0.
     */
    public final UpdateDeviceIdQuery deviceIdUpdater;
    /**
     * Used by UpdatePhoneUuidAndSkuCallable, which acquires and releases it on each call.
     */
    public final UpdatePhoneUuidAndSkuQuery phoneUuidUpdater;

    public DeviceDaoImpl(BlackHatDb blackHatDb) {
        this.database = blackHatDb;
        this.deviceInserter = new DeviceInsertAdapter(blackHatDb);
        this.fcmTokenUpdater = new UpdateFcmTokenQuery(blackHatDb);
        this.deviceIdUpdater = new UpdateDeviceIdQuery(blackHatDb);
        new AtomicBoolean(false);
        this.phoneUuidUpdater = new UpdatePhoneUuidAndSkuQuery(blackHatDb);
    }

    /**
     * Suspends until the device row with id 1 has been read on Room's executor, and completes with
     * null when that row does not exist. The id is written into the SQL, so the query is acquired
     * with zero bound arguments.
     */
    @Override
    public final Object getUser(Continuation<? super NotificationDeviceEntity> continuation) {
        String str = "SELECT * FROM device WHERE id = 1";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(str, 0);
        // Handed to Room so the running query can be cancelled when the calling coroutine is
        // cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false runs the read without wrapping it in a transaction.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<NotificationDeviceEntity>() {
            @Override // java.util.concurrent.Callable
            public NotificationDeviceEntity call() {
                NotificationDeviceEntity notificationDeviceEntity = null;
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    // Every column index is resolved before any row is read. A column missing from
                    // the result throws here instead of yielding a wrong index.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int deviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                    int receiveNotificationsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "receive_notifications");
                    int phoneUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "phone_uuid");
                    int skuColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                    int fcmTokenColumn = CursorUtil.getColumnIndexOrThrow(cursor, "fcm_token");
                    int syncServerColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sync_server");
                    // Only the first row is mapped. With no row, the result stays null.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        long deviceId = cursor.getLong(deviceIdColumn);
                        // Integer flags map to booleans: 0 gives false, and any other value, such
                        // as 1, gives true.
                        boolean receiveNotifications = cursor.getInt(receiveNotificationsColumn) != 0;
                        // Nullable text columns are tested first, so a SQL NULL becomes a Java
                        // null.
                        String phoneUuid = cursor.isNull(phoneUuidColumn) ? null : cursor.getString(phoneUuidColumn);
                        String sku = cursor.isNull(skuColumn) ? null : cursor.getString(skuColumn);
                        notificationDeviceEntity = new NotificationDeviceEntity(id, deviceId, receiveNotifications, phoneUuid, sku, cursor.isNull(fcmTokenColumn) ? null : cursor.getString(fcmTokenColumn), cursor.getInt(syncServerColumn) != 0);
                    }
                    return notificationDeviceEntity;
                } finally {
                    // The query was acquired for this single call, so it goes back to Room's pool
                    // here along with the cursor, even if mapping throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Synchronously stores a token on the device row with id 1 and sets sync_server to 1, on the
     * calling thread. The assert rejects calls made while a suspending transaction is open.
     */
    @Override
    public final void saveToken(final String str) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.fcmTokenUpdater.acquire();
        // Parameter 1 is the token and parameter 2 is the row id, fixed at 1.
        statement.bindString(1, str);
        statement.bindLong(2, 1L);
        // The transaction starts only after binding. The finally block ends it and returns the
        // shared statement even when the update throws. Without setTransactionSuccessful the
        // change is rolled back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.fcmTokenUpdater.release(statement);
        }
    }

    /**
     * Returns a flow that emits the device row with id 1, or null, and queries again whenever Room
     * reports a change to the device table. The query lives as long as the flow, so
     * LoadDeviceCallable releases it rather than this method.
     */
    @Override
    public final Flow getUserFlow() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM device WHERE id = ?", 1);
        query.bindLong(1, 1L);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"device"}, new LoadDeviceCallable(this, query));
    }

    /**
     * true makes Room run the callable as a transactional write. Because of INSERT OR IGNORE, a
     * device whose key already exists is left as stored.
     */
    @Override
    public final Object insertUser(final NotificationDeviceEntity notificationDeviceEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertDeviceCallable(this, notificationDeviceEntity), continuation);
    }

    /**
     * Updates device_id and receive_notifications on the row with the given id and resets
     * sync_server to 0. A null argument writes SQL NULL into its column; it does not leave the old
     * value in place.
     */
    @Override
    public final Object updateUserStatus(final Long deviceId, final Boolean receiveNotifications, final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                SupportSQLiteStatement statement = DeviceDaoImpl.this.deviceIdUpdater.acquire();
                Long deviceIdValue = deviceId;
                if (deviceIdValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, deviceIdValue);
                }
                Boolean receiveNotificationsValue = receiveNotifications;
                // null stays null, and otherwise true maps to 1 and false to 0. For example,
                // Boolean.FALSE binds 0 at parameter 2.
                Integer receiveNotificationsFlag = receiveNotificationsValue == null ? null : Integer.valueOf(receiveNotificationsValue.booleanValue() ? 1 : 0);
                if (receiveNotificationsFlag == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, receiveNotificationsFlag.intValue());
                }
                // Parameter 3 is the id in the WHERE clause. If no row matches, nothing changes.
                statement.bindLong(3, id);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DeviceDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DeviceDaoImpl.this.database.endTransaction();
                    DeviceDaoImpl.this.deviceIdUpdater.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * The first string is the phone UUID and the second is the sku. The callable always targets
     * row 1 and runs as a transactional write.
     */
    @Override
    public final Object updatePhoneUuidAndSku(String str, String str2, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new UpdatePhoneUuidAndSkuCallable(this, str, str2), continuation);
    }
}
