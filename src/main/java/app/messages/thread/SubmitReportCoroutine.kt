/*
 * Turns a report submission response into a result. Success or Error is posted to resultState and
 * isCreating is cleared; any other UiState leaves both untouched.
 */
package app.messages.thread

import feature.flags.UiState

internal class SubmitReportCoroutine(
    private val viewModel: MessagesThreadViewModel,
) {
    suspend operator fun invoke(response: UiState<*>) {
        if (response is UiState.Success<*>) {
            viewModel.resultState.postValue(MessagesThreadViewModel.ResultState.Success)
            viewModel.isCreating.value = false
        }
        if (response is UiState.Error) {
            viewModel.resultState.postValue(MessagesThreadViewModel.ResultState.Error)
            viewModel.isCreating.value = false
        }
    }
}
