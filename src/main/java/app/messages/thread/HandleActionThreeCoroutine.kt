/*
 * Emits a ShowMessage effect with the message of a ResendMessage action. Any other action type
 * makes the cast throw.
 */
package app.messages.thread

import app.messages.thread.MessagesThreadViewModel.Action
import app.messages.thread.MessagesThreadViewModel.Effect
import kotlinx.coroutines.CoroutineScope

internal class HandleActionThreeCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val action: Action
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sideEffectChannel.emit(Effect.ShowMessage((action as Action.ResendMessage).message))
    }
}
