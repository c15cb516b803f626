/*
 * Sets the view model's pagingState to an Event carrying the chat_max_documents string resource.
 */
package app.messages.thread

import com.branelor.clevelansc.R
import feature.flags.Event

class AddDocumentAttachmentCoroutine(private val viewModel: MessagesThreadViewModel) {
    suspend operator fun invoke() {
        viewModel.pagingState.value = Event(R.string.chat_max_documents)
    }
}
