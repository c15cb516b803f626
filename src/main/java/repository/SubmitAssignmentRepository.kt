package repository

import app.feedback.UpdateSubmissionContentDTO
import app.network2.getResource
import app.submission.AssignmentSubmission
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Turns in submissions and reads their history. */
class SubmitAssignmentRepository(val api: SubmitAssignmentApi) {

    /** Emits Loading, then the result of the request. */
    fun submit(submission: AssignmentSubmission): Flow<UiState<*>> = flow<UiState<*>> {
        // Loading is sent before the request starts. The flow is cold, so each collector sends the
        // submission again.
        emit(UiState.Loading(null))
        // The submission id goes both into the path and into the body.
        val body = UpdateSubmissionContentDTO(submission.submissionId, submission.response, submission.attachmentIds)
        emit(getResource { api.submit(submission.submissionId, body) })
    }
}
