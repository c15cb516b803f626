/*
 * Room access to user_table, read as a single NotificationDeviceEntity through a Flow and a
 * one-shot getter. insertUser keeps any row already present. The UPDATE statements have no WHERE
 * clause, so each one rewrites every row of the table.
 */
package app.db.organization

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.school.cache.NotificationDeviceEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    /**
     * Emits null while the table is empty, and emits again after any change to it.
     */
    @Query("SELECT * FROM user_table")
    fun getUserFlow(): Flow<NotificationDeviceEntity?>

    @Query("SELECT * FROM user_table LIMIT 1")
    suspend fun getUser(): NotificationDeviceEntity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUser(user: NotificationDeviceEntity)

    /**
     * This is not a suspend function, so Room refuses to run it on the main thread unless
     * main-thread queries are allowed.
     */
    @Query("UPDATE user_table SET token = :token ")
    fun saveToken(token: String)

    /**
     * Parameters bind by name, not by position: receiveNotifications goes to is_demo and deviceId
     * goes to updated_at.
     */
    @Query("UPDATE user_table SET is_demo = :receiveNotifications , id = :id , updated_at = :deviceId ")
    suspend fun updateUserStatus(deviceId: Long?, receiveNotifications: Boolean?, id: Long)

    @Query("UPDATE user_table SET first_name = :phoneUUID, last_name = :sku")
    suspend fun updatePhoneUuidAndSku(phoneUUID: String?, sku: String?)
}
