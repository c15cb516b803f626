/*
 * Describes one message in a submission's history: what was done, its attachments, author,
 * content, feedback and grade status. The `type` extension returns the same value as `action`.
 */
package app.submission.ui

import app.attachments.model.AttachmentUiModel
import app.submission.model.SubmissionAttachmentsInfo
import app.submission.model.SubmissionGrade

/**
 * With no arguments, the message is PUBLISHED with an unspecified status, and every text and list
 * field is empty.
 */
data class MessageSubmissionHistoryUI(
    val action: SubmissionAttachmentsInfo = SubmissionAttachmentsInfo.PUBLISHED,
    val attachments: List<AttachmentUiModel> = emptyList(),
    val author: String = "",
    val content: String = "",
    val feedback: String = "",
    val status: SubmissionGrade = SubmissionGrade.ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED,
)

/** The action as the history list compares it. */
val MessageSubmissionHistoryUI.type: app.submission.model.SubmissionAttachmentsInfo
    get() = action
