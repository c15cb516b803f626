/*
 * Models feed entries for display: a base class holds the shared identity, attachments and mutable
 * read, label and badge state, and each entry kind is a data class that passes its own fixed
 * integer type code to the base.
 */
package app.feed.ui

import app.attachments.model.AttachmentUiModel
import java.util.Calendar

/**
 * Each subclass fixes type: 2 for an announcement, 3 for an assignment, 4 for an assessment.
 */
abstract class StreamItemUI(val type: Int) {
    abstract val streamId: String
    abstract val id: String
    abstract val attachments: List<AttachmentUiModel>
    /**
     * These fields sit outside every data class constructor, so equals, hashCode and copy ignore
     * them.
     */
    var isRead: Boolean = false
    var label: String = ""
    var badge: String = ""

    enum class AssessmentSubmissionState {
        NONE, STARTED, TURNED_IN, GRADED
    }

    enum class SubmissionStatus {
        NONE, TURNED_IN, RESUBMISSION_REQUIRED, GRADED
    }

    data class AnnouncementUI(
        override val streamId: String,
        override val id: String,
        val author: AuthorUI,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: List<AttachmentUiModel>
    ) : StreamItemUI(2)

    data class AssignmentUI(
        override val streamId: String,
        override val id: String,
        val author: AuthorUI,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: List<AttachmentUiModel>,
        val title: String,
        val maxPoints: String,
        val dueOn: String,
        val isOverdue: Boolean,
        val submission: AssignmentSubmissionUI,
    ) : StreamItemUI(3)

    /**
     * Not a stream item itself; it only appears inside AssignmentUI as its submission.
     */
    data class AssignmentSubmissionUI(
        val grade: String,
        val status: SubmissionStatus,
    )

    /**
     * Unlike the other kinds, its dates are Calendar values and its attachments must be an
     * ArrayList.
     */
    data class AssessmentUI(
        override val streamId: String,
        override val id: String,
        val author: AuthorUI,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: ArrayList<AttachmentUiModel>,
        val isOverdue: Boolean,
        val title: String,
        val maxPoints: String,
        val grade: String,
        val questionCount: String,
        val dueOn: Calendar,
        val submittedOn: Calendar,
        val gradedOn: Calendar,
        val submissionStatus: AssessmentSubmissionState,
    ) : StreamItemUI(4)

    data class AuthorUI(val name: String = "", val avatar: String = "")
}
