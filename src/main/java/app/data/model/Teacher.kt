/*
 * Describes a teacher, with class count and timestamps kept as strings; all-default fields let
 * ClassInfo build an empty owner.
 */
package app.data.model

data class Teacher(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = "",
    val entityType: String = "",
    val classCount: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val archivedAt: String = ""
)
