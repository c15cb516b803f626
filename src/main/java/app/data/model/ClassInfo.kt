/*
 * Describes a class with its building, description, map of color-code flags, publishing state,
 * owner and teachers.
 */
package app.data.model

/**
 * Every property has a default, so Kotlin also provides a no-argument constructor; timestamps stay
 * plain strings.
 */
data class ClassInfo(
    val id: String = "",
    val className: String = "",
    val buildingId: String = "",
    val description: String = "",
    val colorCodes: Map<String, Boolean> = emptyMap(),
    val published: Boolean = false,
    val owner: Teacher = Teacher(),
    val createdAt: String = "",
    val updatedAt: String = "",
    val archivedAt: String = "",
    val teachers: List<Teacher> = emptyList(),
)
