/*
 * Pairs a school with a list of SectionFilterEntity values.
 */
package app.school.cache

data class SchoolEntitySections(
    val schoolEntity: SchoolEntity,
    val sections: List<SectionFilterEntity>
)
