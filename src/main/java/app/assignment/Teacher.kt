/*
 * Teacher record with names, avatar URL and user id, all defaulting to empty strings.
 */
package app.assignment

data class Teacher(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = ""
)
