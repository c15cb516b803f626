/*
 * Describes one student's submission for an assignment, with review and turn-in flags, grades,
 * timestamps and nested Content.
 */
package app.assignment

/**
 * Both flags default to false and every other property to an empty value, so Submission() needs no
 * arguments.
 */
data class Submission(
    val id: String = String(),
    val classId: String = String(),
    val studentId: String = String(),
    val assignmentId: String = String(),
    val reviewed: Boolean = false,
    val turnedIn: Boolean = false,
    val grade: String = String(),
    val draftGrade: String = String(),
    val createdAt: String = String(),
    val updatedAt: String = String(),
    val turnedInAt: String = String(),
    val reviewedAt: String = String(),
    val content: Content = Content(),
    val firstName: String = String(),
    val lastName: String = String(),
    val comment: String = String()
)
