/*
 * Holds the live state of an assignment submission screen and loads its submission history.
 * setSubmission builds a SubmissionHistoryFlowSource from the repository and the current
 * submissionId. It then collects that flow into a SubmissionHistoryCollector, which maps each
 * successful result into submissionHistories.
 */
package app.submitassignment

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.submission.ui.SubmissionHistoryUI
import app.ui.NavigationViewModel
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmissionUI
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.SubmissionHistoryFlowSource
import repository.SubmitAssignmentRepository

class AssignmentSubmissionViewModel @Inject constructor(
    val submitAssignmentRepository: SubmitAssignmentRepository,
    val assignmentSubmissionMapper: AssignmentMapper
) : NavigationViewModel() {
    val assignmentLiveData = MutableLiveData(AssignmentUI())

    val submissionHistories = MediatorLiveData<List<SubmissionHistoryUI>>()

    val submission = MutableLiveData<SubmissionUI>()

    /**
     * This is read only when setSubmission builds the source, so assign it first. It is separate
     * from submissionIdLiveData, and setting one does not update the other.
     */
    var submissionId = ""
    val submissionIdLiveData = MutableLiveData<String>()
    /**
     * This is the same object as submissionIdLiveData, not a copy.
     */
    val submissionIdSource = submissionIdLiveData

    fun setSubmission() {
        // Collection is tied to viewModelScope and ends when the view model is cleared. Each call
        // starts another collector.
        viewModelScope.launch {
            SubmissionHistoryFlowSource(
                submitAssignmentRepository,
                submissionId = submissionId
            ).flow.collect(SubmissionHistoryCollector(this@AssignmentSubmissionViewModel))
        }
    }
}
