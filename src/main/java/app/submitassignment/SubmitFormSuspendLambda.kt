/*
 * Submits the current comment and selected attachments for the loaded submission, and reports any
 * exception as a submit error, including the one the collector throws on an Error state.
 */
package app.submitassignment

import androidx.lifecycle.viewModelScope
import app.attachments.model.AttachmentUiModel
import app.submission.ui.AssignmentSubmissionUI
import com.branelor.clevelansc.R
import kotlinx.coroutines.launch

fun SubmitAssignmentViewModel.submitForm() = viewModelScope.launch {
    try {
        val submissionId = draft.submissionId
        // A null comment is sent as an empty string, and the draft is replaced before mapping so
        // that its attachments are the current selection.
        val comment = commentFlow.value ?: ""
        val attachments: List<AttachmentUiModel> = selectedAttachmentsFlow.value

        draft = AssignmentSubmissionUI(submissionId, comment, attachments)

        val submissionRequest = mapper.toSubmissionRequest(draft)
        submissionRepository.submit(submissionRequest).collect(SubmitFormCollector(this@submitForm))
    } catch (error: Exception) {
        setUploadProgress(R.string.submit_assignment_error)
    }
}
