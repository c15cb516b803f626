/*
 * Creates a chat thread for the recipients held in the view model and, once it exists, selects it
 * and sends the subject over the socket. invoke collects a ThreadRemoteBoundResource flow into
 * CreateThreadCollector, which reacts to each emitted UiState. A Success clears isLoading, selects
 * the thread, waits 500 ms and launches the send. An Error posts a banner string on pagingState,
 * and other states are ignored.
 */
package app.messages.thread

import androidx.lifecycle.viewModelScope
import app.chat.messagethread.ThreadRemoteBoundResource
import app.rooms.model.ClassModel
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import domain.chat.ChatThread
import feature.flags.Event
import feature.flags.UiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CreateChatThreadCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val subject: String
) {
    suspend operator fun invoke() {
        val recipients = viewModel._attachmentsStateLive.value as Iterable<RecipientUI>
        val recipientIds = recipients.map { it.userId }
        // This throws if no class is selected, because the selected class content is asserted
        // non-null.
        ThreadRemoteBoundResource(
            viewModel.messagesRepository,
            (viewModel.classRepository.selectedClass.value as Event<ClassModel>).content!!.id,
            ArrayList(recipientIds)
        ).flow
            .collect(
                CreateThreadCollector(viewModel, subject)
            )
    }

    class CreateThreadCollector(
        private val viewModel: MessagesThreadViewModel,
        private val subject: String
    ) : FlowCollector<UiState<ChatThread>> {
        override suspend fun emit(value: UiState<ChatThread>) {
            handleCreateResult(value)
        }

        private suspend fun handleCreateResult(result: UiState<ChatThread>) {
            if (result is UiState.Success) {
                val root = result.data
                viewModel.isLoading.value = false
                // This throws if a Success carries null data.
                viewModel.selectThread(ThreadMappers.toThreadUI(root!!))
                delay(500)

                // launch returns at once, so the collector does not wait for the socket send to
                // finish.
                viewModel.viewModelScope.launch {
                    SendSocketMessageCoroutine(viewModel, subject).invoke()
                }

            }
            if (result is UiState.Error) {
                viewModel.pagingState.value =
                    Event(R.string.error_create_thread_banner_content)
            }
        }
    }
}
