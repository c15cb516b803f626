package app.db.organization

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.school.cache.FilterEntity
import app.school.cache.SchoolEntity
import app.school.cache.SectionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface OrganizationDao {

    @Query("SELECT * FROM school_table")
    fun getSchoolFlow(): Flow<SchoolEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSchool(school: SchoolEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSchools(schools: List<SchoolEntity?>)

    @Query ("DELETE FROM school_table WHERE id = :id")
    suspend fun deleteSchool(id: Long)

    @Query("DELETE FROM school_table")
    suspend fun deleteOrganization()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSection(section: SectionEntity)

    @Query("DELETE FROM section_table WHERE id = :id")
    suspend fun deleteSection(id: Long)

    @Query("SELECT * FROM section_table")
    suspend fun getSchools(): List<SectionWithDetails?>

    @Transaction
    suspend fun insertSectionWithDetails(detail: SectionWithDetails) {
        detail.section.id.also { insertSection(detail.section) }
        detail.filters.forEach { filter -> filter?.let { insertFilter(it) } }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFilter(filter: FilterEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSectionsList(sections: ArrayList<FilterEntity?>)

}
