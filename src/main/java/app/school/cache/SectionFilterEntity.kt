package app.school.cache

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads each section row with every filter whose filterSectionId matches its sectionId.
 */
data class SectionFilterEntity(
    @Embedded
    val sectionEntity: SectionEntity,
    @Relation(entityColumn = "filterSectionId", parentColumn = "sectionId")
    val filters: List<FilterEntity>
)
