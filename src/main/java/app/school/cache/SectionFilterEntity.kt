package app.school.cache

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room loads each section row with every filter whose sectionId matches its id.
 */
data class SectionFilterEntity(
    @Embedded
    val sectionEntity: SectionEntity,
    @Relation(entityColumn = "sectionId", parentColumn = "id")
    val filters: List<FilterEntity>
)
