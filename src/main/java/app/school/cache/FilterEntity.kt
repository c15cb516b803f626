/*
 * Holds a named filter with its position and the sectionId it carries.
 */
package app.school.cache

data class FilterEntity(
    val id: Long,
    val name: String,
    val position: Int,
    val sectionId: Long
)
