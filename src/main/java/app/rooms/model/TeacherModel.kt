/*
 * A teacher listed on a ClassModel; every field defaults to an empty string or zero.
 */
package app.rooms.model

data class TeacherModel(
    val id: String = "",
    val avatarUrl: String = "",
    val classCount: Int = 0,
    val email: String = "",
    val entityType: String = "",
    val firstName: String = "",
    val lastName: String = ""
)
