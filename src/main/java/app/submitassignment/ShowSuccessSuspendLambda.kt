/*
 * Emits Dismissed to viewEvents from a coroutine in the view model's scope.
 */
package app.submitassignment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SubmitAssignmentViewModel.showSuccess() = viewModelScope.launch {
    viewEvents.emit(SubmitAssignmentViewModel.ViewEvent.Dismissed)
}
