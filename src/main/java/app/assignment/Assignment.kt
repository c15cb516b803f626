/*
 * Models an assignment as plain data, bundling its teacher, statistics and one Submission
 * alongside its own fields.
 */
package app.assignment

import com.branelor.attachments.provider.domain.Attachment

/**
 * Every property has a default, so Assignment() builds an empty instance; points, dates and times
 * are Strings, and the type defaults to ASSIGNMENT_TYPE_UNGRADED rather than
 * ASSIGNMENT_TYPE_UNSPECIFIED.
 */
data class Assignment(
    val id: String = String(),
    val classId: String = String(),
    val teacher: Teacher = Teacher(),
    val districtId: String = String(),
    val title: String = String(),
    val instructions: String = String(),
    val studentsIds: List<String> = emptyList(),
    val attachments: List<Attachment> = listOf(),
    val links: List<String> = listOf(),
    val state: String = String(),
    val maxPoints: String = String(),
    val assignmentType: AssignmentType = AssignmentType.ASSIGNMENT_TYPE_UNGRADED,
    val assignMode: String = String(),
    val dueDate: String = String(),
    val scheduledAt: String = String(),
    val createdAt: String = String(),
    val updatedAt: String = String(),
    val fileRequired: Boolean = false,
    val statistics: Statistics = Statistics(),
    val submission: Submission = Submission()
)
