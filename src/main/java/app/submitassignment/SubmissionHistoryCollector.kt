/*
 * Receives UI states from the submission history flow and fills the owning view model's
 * submissionHistories. Only Success results change that LiveData. Each history item becomes one
 * SubmissionHistoryUI, and its attachments go through the view model's mapper. The dates are
 * turned into display text.
 */
package app.submitassignment

import app.submission.ui.MessageSubmissionHistoryUI
import app.submission.ui.SubmissionHistoryUI
import app.ui.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import feature.flags.UiState
import submissions.SubmissionHistories

class SubmissionHistoryCollector(val viewModel: AssignmentSubmissionViewModel) :
    FlowCollector<UiState<SubmissionHistories>> {
    override suspend fun emit(value: UiState<SubmissionHistories>) {
        if (value !is UiState.Error && value !is UiState.Success) {
            value.data
        }
        if (value is UiState.Error) {
            value.data
        }
        if (value is UiState.Success) {
            val data = value.data
            // postValue lets emit run off the main thread. Observers get the list later on the
            // main thread, and if several posts arrive before that, only the last one is kept.
            viewModel.submissionHistories.postValue(data.items.map { submissionHistories ->
                SubmissionHistoryUI(
                    id = submissionHistories.id,
                    historyType = submissionHistories.status,
                    message = MessageSubmissionHistoryUI(
                        action = submissionHistories.details.action,
                        attachments = viewModel.assignmentSubmissionMapper.toAttachmentList(
                            submissionHistories.details.attachments
                        ),
                        author = submissionHistories.details.author,
                        content = submissionHistories.details.content,
                        feedback = submissionHistories.details.feedback,
                        status = submissionHistories.details.grade
                    ),
                    createdAt = AppUtils.formatDateOrUnknown(
                        submissionHistories.createdAt,
                        dateFirst = true
                    ) + " at " + AppUtils.formatDisplayDate(submissionHistories.createdAt),
                )
            })
        }
    }
}
