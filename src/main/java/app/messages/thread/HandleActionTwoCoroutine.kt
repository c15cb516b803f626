/*
 * Emits a ShowAttachmentPreview effect with the message of a CopyMessage action through the
 * side-effect channel. Any other action type fails the cast.
 */
package app.messages.thread

import app.messages.thread.MessagesThreadViewModel.Action
import app.messages.thread.MessagesThreadViewModel.Effect
import kotlinx.coroutines.CoroutineScope

internal class HandleActionTwoCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val action: Action
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sideEffectChannel.emit(Effect.ShowAttachmentPreview((action as Action.CopyMessage).message))
    }
}
