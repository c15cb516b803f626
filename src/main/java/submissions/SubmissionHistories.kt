/*
 * Plain data for a submission's history: the submission id and a list of events, each with a
 * status, the time the server sent and a details block. Every field has a default, an empty string
 * or list or an UNSPECIFIED constant, so any of them can be omitted when one is built.
 */
package submissions

import app.submission.model.SubmissionAttachmentsInfo
import app.submission.model.SubmissionGrade
import app.submission.model.SubmissionStatus
import com.branelor.attachments.provider.domain.Attachment

/** The submission history of one submission, oldest first as the server sends it. */
data class SubmissionHistories(
    val submissionId: String = "",
    val items: List<SubmissionHistory> = emptyList()
)

/**
 * One event in the history; createdAt is kept as the server's string and is not parsed.
 */
data class SubmissionHistory(
    val id: String = "",
    val status: SubmissionStatus = SubmissionStatus.HISTORY_EVENT_UNSPECIFIED,
    val details: SubmissionHistoryDetails = SubmissionHistoryDetails(),
    val createdAt: String = ""
)

/**
 * What the event carried: the attachment action, the files, who acted, the text, the feedback and
 * the grade.
 */
data class SubmissionHistoryDetails(
    val action: SubmissionAttachmentsInfo = SubmissionAttachmentsInfo.ACTION_UNSPECIFIED,
    val attachments: List<Attachment> = emptyList(),
    val author: String = "",
    val content: String = "",
    val feedback: String = "",
    val grade: SubmissionGrade = SubmissionGrade.ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED
)
