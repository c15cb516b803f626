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
    fun getScheduleFlow(): Flow<NotificationGroupEntity?>

    @Query("SELECT * FROM schedule_table WHERE id = :id")
    suspend fun getScheduleById(id: Long): NotificationGroupEntity?

    @Query("DELETE FROM schedule_table")
    suspend fun deleteAllSchedules()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSchedules(schedules: List<NotificationGroupEntity?>)

    @Query("SELECT * FROM schedule_table LIMIT 1")
    suspend fun loadSchedule() :  NotificationGroupEntity?

    @Query("UPDATE schedule_table SET is_enabled = :isEnabled")
    suspend fun updateSchedule(isEnabled: Boolean)

    @Query("DELETE FROM schedule_table WHERE id = :id")
    suspend fun deleteScheduleById(id: Long)

    @Query("UPDATE schedule_table SET is_enabled = 0 WHERE id = :id")
    suspend fun disableScheduleById(id: Long)
}
