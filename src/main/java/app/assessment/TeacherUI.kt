/*
 * Identifies a reviewer by id, with a display name and an avatar image URL.
 */
package app.assessment

data class TeacherUI(
    val id: String,
    val name: String,
    val avatarUrl: String
)
