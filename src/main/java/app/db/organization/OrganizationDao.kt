/*
 * Room access to the cached school tree. Schools are read together with their related section
 * rows, and single rows are written with replace-on-conflict. Bulk inserts hand this DAO to
 * resolveAllTimestamps or resolveTimestamps. Each of these runs in one transaction, so an
 * exception partway through rolls back the whole batch.
 */
package app.db.organization

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.school.cache.FilterEntity
import app.school.cache.SchoolEntity
import app.school.cache.SchoolEntityInsert
import app.school.cache.SchoolEntitySections
import app.school.cache.SectionEntity
import app.school.cache.SectionEntityInsert
import kotlinx.coroutines.flow.Flow
import network.utils.resolveAllTimestamps
import network.utils.resolveTimestamps

@Dao
interface OrganizationDao {

    @Transaction
    @Query("SELECT * FROM school_table")
    fun getSchoolFlow(): Flow<List<SchoolEntitySections>>

    /**
     * REPLACE removes any existing row with the same primary key before inserting the new one. The
     * returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSchool(school: SchoolEntity): Long

    @Transaction
    suspend fun insertSchools(sections: List<SectionEntityInsert>): List<Long> =
        resolveAllTimestamps(this, sections)

    @Query ("DELETE FROM school_table WHERE id = :id")
    suspend fun deleteSchool(id: Long)

    /**
     * Has no WHERE clause, so every school row is removed.
     */
    @Query("DELETE FROM school_table")
    suspend fun clearSchools()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSection(section: SectionEntity): Long

    @Query("DELETE FROM section_table WHERE id = :id")
    suspend fun getSchoolById(id: Long)

    /**
     * Removes every school, with their sections and filters, and returns what was stored before.
     */
    @Transaction
    suspend fun deleteOrganization(): List<SchoolEntitySections> {
        // Read before clearing, so the caller gets the rows that are about to be removed. Both
        // steps share one transaction, so the list matches what clearSchools deletes.
        val schools = getSchools()
        clearSchools()
        return schools
    }

    /**
     * One-shot counterpart of getSchoolFlow: it returns a single snapshot instead of a stream.
     */
    @Transaction
    @Query("SELECT * FROM school_table")
    suspend fun getSchools(): List<SchoolEntitySections>

    /**
     * Uses the same REPLACE rule as schools and sections, so a filter with an existing key
     * overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFilter(filter: FilterEntity): Long

    @Transaction
    suspend fun insertSectionsList(schools: List<SchoolEntityInsert>): List<Long> =
        resolveTimestamps(this, schools)
}
