/*
 * Room queries over schedule_table for notification groups. They offer a Flow of all rows for
 * observers, lookups by id or by enabled state, and a bulk insert that skips rows already present.
 * checkGroup and uncheckGroup set the is_enabled flag of one row to 1 and 0.
 */
package app.db.organization

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.school.cache.NotificationGroupEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ScheduleDao {

    @Query("SELECT * FROM schedule_table")
    fun observeAll(): Flow<List<NotificationGroupEntity>>

    /**
     * SQLite keeps Booleans as 1 and 0, so this marks the group enabled. An unknown id updates no
     * rows.
     */
    @Query("UPDATE schedule_table SET is_enabled = 1 WHERE id = :id")
    suspend fun checkGroup(id: Long)

    @Query("DELETE FROM schedule_table")
    suspend fun deleteAll()

    /**
     * IGNORE leaves an existing row with the same key untouched, and Room returns -1 in the list
     * for each row it skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(schedules: List<NotificationGroupEntity>): List<Long>

    @Query("SELECT * FROM NotificationGroupEntity")
    suspend fun getAll(): List<NotificationGroupEntity>

    /**
     * LIMIT 1 together with the nullable return type yields null when no row has that id.
     */
    @Query("SELECT * FROM schedule_table WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): NotificationGroupEntity?

    @Query("SELECT * FROM schedule_table WHERE is_enabled = :isChecked")
    suspend fun getByCheckedState(isChecked: Boolean): List<NotificationGroupEntity>

    @Query("UPDATE schedule_table SET is_enabled = 0 WHERE id = :id")
    suspend fun uncheckGroup(id: Long)
}
