/*
 * Translates one message into the device's default language and sends the result to the screen as
 * an edit-message effect. The action must be a LoadThread, because its id is used as the message
 * id. Any other action type makes the cast throw ClassCastException.
 */
package app.messages.thread

import app.messages.thread.MessagesThreadViewModel.Action
import app.messages.thread.MessagesThreadViewModel.Effect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import java.util.Locale

internal class HandleActionCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val action: Action
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val messageId = (action as Action.LoadThread).id
        viewModel.messagesRepository.translateMessage(
            messageId,
            Locale.getDefault().language
        ).collectLatest { response ->
            withContext(viewModel.dispatchers.main) {
                viewModel.sideEffectChannel.emit(
                    Effect.EditMessage(messageId, response.data?.content ?: "")
                )
            }
        }
    }
}
