/*
 * Publishes one submit state to the view model's LiveData.
 */
package app.forms.status

import feature.flags.UiState

class SubmitFormAction(private val viewModel: FormsViewModel) {
    operator fun invoke(state: UiState<Any>) {
        state.let {
            // Loading never reaches submitResult, so its observers see only final states, while
            // submitStatus receives every state.
            if (it !is UiState.Loading) {
                viewModel.mutableSubmitResult.value = it
            }
            viewModel.mutableSubmitStatus.value = it
        }
    }
}
