/*
 * Holds a submission's id, editable response text and attachments, all empty by default.
 */
package app.submission.ui

import app.attachments.model.AttachmentUiModel

data class AssignmentSubmissionUI(
    val submissionId: String = "",
    var response: String = "",
    val attachments: List<AttachmentUiModel> = emptyList()
)
