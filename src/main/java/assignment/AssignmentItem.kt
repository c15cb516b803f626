/*
 * Models the two kinds of item, plain assignments and assessments, as a sealed hierarchy, so a
 * `when` over AssignmentItem can be exhaustive. Each variant carries its own submission enum, and
 * the only member they share is id.
 */
package assignment

import app.attachments.model.AttachmentUiModel
import java.util.Calendar

sealed class AssignmentItem {
    abstract val id: String

    data class AssignmentUI(
        override val id: String,

        val title: String,
        val instructions: String,
        val attachments: List<AttachmentUiModel>,
        val maxPoints: String,
        val dueOn: Calendar,
        val isOverdue: Boolean,
        val submission: AssignmentSubmissionUI
    ) : AssignmentItem()

    data class AssignmentSubmissionUI(
        val grade: String,
        val status: SubmissionState
    )

    /**
     * Submission states used only by AssignmentUI; unlike SubmissionStatus it has
     * RESUBMISSION_REQUIRED and no STARTED.
     */
    enum class SubmissionState {
        NONE,
        TURNED_IN,
        RESUBMISSION_REQUIRED,
        GRADED,
    }

    data class AssessmentUI(
        override val id: String,
        val isOverdue: Boolean,

        val title: String,
        val instructions: String,
        val maxPoints: String,
        val grade: String,
        val questionCount: String,
        val dueOn: Calendar,
        val submittedOn: Calendar,
        val gradedOn: Calendar,
        val submissionStatus: SubmissionStatus
    ) : AssignmentItem()

    /**
     * Assessment-side counterpart of SubmissionState, kept as a separate type so the two can't be
     * mixed up.
     */
    enum class SubmissionStatus {
        NONE,
        STARTED,
        TURNED_IN,
        GRADED
    }
}
