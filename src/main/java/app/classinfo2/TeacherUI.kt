/*
 * Teacher fields for display, filled by ClassInfoMapper from the model's teachers.
 */
package app.classinfo2

data class TeacherUI(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String
)
