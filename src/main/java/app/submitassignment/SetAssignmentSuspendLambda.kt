/*
 * Starts a view-model-scoped coroutine that streams the assignment with this id into
 * SetAssignmentCollector.
 */
package app.submitassignment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SubmitAssignmentViewModel.setAssignment(id: String) = viewModelScope.launch {
    repository.getAssignment(id)
        .collect(SetAssignmentCollector(this@setAssignment))
}
