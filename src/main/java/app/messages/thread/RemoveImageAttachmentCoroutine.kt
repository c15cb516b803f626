/*
 * Returns a suspend callback over any UiState in which only Success and Error states have their
 * data read.
 */
package app.messages.thread

import feature.flags.UiState

internal fun MessagesThreadViewModel.removeImageAttachmentCoroutine(): suspend (UiState<*>) -> Unit = { state1: UiState<*> ->
    if (state1 is UiState.Success) {
        state1.data
    }
    if (state1 is UiState.Error) {
        state1.data
    }
}
