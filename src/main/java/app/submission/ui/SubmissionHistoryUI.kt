/*
 * One history entry: its id, event type, creation time as text, and the message it carries, which
 * defaults to an empty message.
 */
package app.submission.ui

import app.submission.model.SubmissionStatus

data class SubmissionHistoryUI(
    val id: String = "",
    val historyType: SubmissionStatus = SubmissionStatus.HISTORY_EVENT_UNSPECIFIED,
    val message: MessageSubmissionHistoryUI = MessageSubmissionHistoryUI(),
    val createdAt: String = "",
)
