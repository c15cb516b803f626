/*
 * Builds a suspend callback over any UiState that reads data only from Success and Error states.
 */
package app.messages.thread

import feature.flags.UiState

internal fun MessagesThreadViewModel.removeDocumentAttachmentCoroutine(): suspend (UiState<*>) -> Unit = { state1: UiState<*> ->
    if (state1 is UiState.Success) {
        state1.data
    }
    if (state1 is UiState.Error) {
        state1.data
    }
}
