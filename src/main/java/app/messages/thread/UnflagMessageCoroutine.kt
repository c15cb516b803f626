/*
 * Turns an unflag response into a navigation result. Success or Error is posted to
 * pendingNavigation, the same value that the bottom sheet's back-key listener resets, and
 * isCreating is cleared.
 */
package app.messages.thread

import feature.flags.UiState

internal class UnflagMessageCoroutine(
    private val viewModel: MessagesThreadViewModel,
) {
    suspend operator fun invoke(response: UiState<*>) {
        if (response is UiState.Success<*>) {
            viewModel.pendingNavigation.postValue(MessagesThreadViewModel.ResultState.Success)
            viewModel.isCreating.value = false
        }
        if (response is UiState.Error) {
            viewModel.pendingNavigation.postValue(MessagesThreadViewModel.ResultState.Error)
            viewModel.isCreating.value = false
        }
    }
}
