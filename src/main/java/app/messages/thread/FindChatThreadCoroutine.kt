/*
 * Runs as a coroutine body that observes the chat thread for the selected class, the given thread
 * ids and the current user. Each result it collects is passed to the view model. A success that
 * carries data becomes the selected thread. A success without data, or an error other than code 5,
 * posts the thread-error banner event.
 */
package app.messages.thread

import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import feature.flags.Event
import feature.flags.UiState
import kotlinx.coroutines.CoroutineScope

internal class FindChatThreadCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val threadIds: List<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.messagesRepository.observeChatThread(
            viewModel.classRepository.selectedClass.value.content.id,
            threadIds,
            viewModel.currentUser.id
        ).collect {
            // Any state other than Success or Error falls through and is ignored.
            if (it is UiState.Success) {
                it.data?.let { thread ->
                    viewModel.selectThread(viewModel.threadMapper.toThreadUI(thread))
                } ?: run {
                    // A success with no data shows the same banner as a failed lookup.
                    viewModel._pagingState.value = Event(R.string.error_create_thread_banner_content)
                }
            } else if (it is UiState.Error) {
                // Error code 5 means no thread exists yet, so an empty one is opened
                if (it.errorCode == 5) {
                    // Loading is turned on before the placeholder thread, with an empty id and no
                    // messages, is selected.
                    viewModel.isLoading.value = true
                    viewModel.selectThread(ThreadUI("", emptyList()))
                } else {
                    viewModel._pagingState.value = Event(R.string.error_create_thread_banner_content)
                }
            }
        }
    }
}
