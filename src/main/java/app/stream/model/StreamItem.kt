/*
 * Models class stream entries as one sealed hierarchy of announcements, assignments and
 * assessments that share ids, state, timestamps, links and attachments. The base exposes
 * attachments, createdAt and links, so callers can read them without checking the kind. Each
 * assignment or assessment holds one nested submission record.
 */
package app.stream.model

import com.branelor.attachments.provider.domain.Attachment

/**
 * Being sealed, a when over StreamItem needs no else branch once each subclass is covered.
 */
sealed class StreamItem {
    abstract val attachments: List<Attachment>
    abstract val createdAt: String
    abstract val links: List<String>


    data class StreamAnnouncement(
        val id: String,
        val termId: String,
        val classId: String,
        val state: String,
        override val links: List<String>,
        val districtId: String,
        override val createdAt: String,
        val scheduledAt: String,
        val updatedAt: String,
        val deletedAt: String,
        override val attachments: List<Attachment>,
        val body: String,
    ) : StreamItem()

    /**
     * Its submission is non-null, so every assignment carries one; maxPoints stays a String.
     */
    data class StreamAssignment(
        val id: String,
        val termId: String,
        val classId: String,
        val state: String,
        override val links: List<String>,
        val districtId: String,
        override val createdAt: String,
        val scheduledAt: String,
        val updatedAt: String,
        val deletedAt: String,
        override val attachments: List<Attachment>,
        val dueDate: String,
        val fileRequired: Boolean,
        val instructions: String,
        val maxPoints: String,
        val title: String,
        val submission: StreamAssignmentSubmission,
    ) : StreamItem()

    /**
     * Nested but not a StreamItem, so it never appears as a stream entry itself.
     */
    data class StreamAssignmentSubmission(
        val arn: String,
        val reviewed: Boolean,
        val turnedIn: Boolean,
        val grade: String,
        val status: SubmissionStatus
    )

    /**
     * Uses dueOn and questionCount, and its submission records dates rather than turnedIn and
     * reviewed flags.
     */
    data class StreamAssessment(
        val id: String,
        val termId: String,
        val classId: String,
        val state: String,
        override val links: List<String>,
        val districtId: String,
        override val createdAt: String,
        val scheduledAt: String,
        val updatedAt: String,
        val deletedAt: String,
        override val attachments: List<Attachment>,
        val title: String,
        val instructions: String,
        val dueOn: String,
        val maxPoints: String,
        val questionCount: String,
        val submission: StreamAssessmentSubmission,
    ) : StreamItem()

    data class StreamAssessmentSubmission(
        val submittedOn: String,
        val gradedOn: String,
        val grade: String,
        val status: StudentSubmissionStatus,
    )
}
