/*
 * Pairs one section with the list of filters stored alongside it.
 */
package app.school.cache

data class SectionEntityInsert(
    val section: SectionEntity,
    val filters: List<FilterEntity>
)
