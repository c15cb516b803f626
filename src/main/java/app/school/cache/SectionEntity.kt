/*
 * Holds a section record in which links and features are each kept as one string.
 */
package app.school.cache

data class SectionEntity(
    val id: Long,
    val name: String,
    val iconName: String,
    val links: String,
    val type: Int,
    val features: String,
    val schoolId: Long,
    val position: Int
)
