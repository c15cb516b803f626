/*
 * Carries a teacher's first and last name, avatar URL, own id and linked user id.
 */
package app.survey.models

data class Teacher(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val userId: String,
)
