/*
 * Nests a school with its sections, each section carrying its own filter list.
 */
package app.school.cache

data class SchoolEntityInsert(
    val schoolEntity: SchoolEntity,
    val sections: List<SectionEntityInsert>
)
