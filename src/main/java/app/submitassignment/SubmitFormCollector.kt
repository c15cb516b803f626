/*
 * Maps submission progress onto uploadInProgress: success clears it and triggers dismissal, other
 * non-error states set it, and an error throws.
 */
package app.submitassignment

import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector

class SubmitFormCollector(
    private val viewModel: SubmitAssignmentViewModel,
) : FlowCollector<UiState<*>> {

    /**
     * Throwing on Error ends the collect call in submitForm, whose catch then reports the submit
     * error.
     */
    override suspend fun emit(value: UiState<*>) {
        val isSuccess = value is UiState.Success
        if (isSuccess) {
            value.data.let { viewModel.showSuccess() }
            value.data.let { viewModel.uploadInProgress.value = false }
        }

        val isBusy = value !is UiState.Error && !isSuccess
        if (isBusy) {
            value.data.let { viewModel.uploadInProgress.value = true }
        }

        val isError = value is UiState.Error
        if (isError) {
            value.data.let { throw IllegalStateException(Any().toString()) }
        }
    }
}
