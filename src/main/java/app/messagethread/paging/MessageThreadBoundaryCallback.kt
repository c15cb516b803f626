/*
 * Fetches a thread's messages from the repository when the paged list runs out of stored items,
 * writes them to the local store, and reports progress through a state flow. Having no items, or a
 * front item whose status is not 3 before any fetch, requests the first page. Reaching the end
 * requests the next page with the token kept from the last success. That token is shared state:
 * null means nothing fetched yet, and an empty string means the server gave no further page.
 */
package app.messagethread.paging

import app.chat.messagethread.MessagesThreadRepository
import com.branelor.rooms.message_thread.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.paging.PagedList
import feature.flags.UiState

class MessageThreadBoundaryCallback(
    private val repository: MessagesThreadRepository,
    private val chatThreadId: String,
    private val coroutineScope: CoroutineScope
) : PagedList.BoundaryCallback<MessageUI>() {

    private var nextPageToken: String? = null

    private val _loadState: MutableStateFlow<UiState<Any>> =
        MutableStateFlow(UiState.Loading(Any()))

    val loadState: StateFlow<UiState<Any>> = _loadState

    override fun onItemAtEndLoaded(itemAtEnd: MessageUI) {
        coroutineScope.launch {
            _loadState.value = UiState.Loading(Any())
            // The token is null before the first fetch and empty after the last page, so either
            // case fetches nothing.
            if (!nextPageToken.isNullOrEmpty()) {
                repository.getChatThreadMessages(chatThreadId, nextPageToken).collect {
                    if (it is UiState.Success) {
                        // A missing token is stored as an empty string rather than null, which
                        // stops later end loads and front-triggered refetches.
                        nextPageToken = it.data?.nextPageToken ?: ""
                        repository.insertMessages(it.data?.messages.orEmpty())
                        _loadState.value = UiState.Success(Any())
                    }
                    if (it is UiState.Error) {
                        _loadState.value = UiState.Error(Any(), message = it.message.orEmpty(), errorCode = it.errorCode)
                    }
                }
            }
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: MessageUI) {
        // This runs only while no token is stored, so once one fetch succeeds, front loads never
        // repeat the first-page request.
        if (itemAtFront.status != 3 && nextPageToken == null) {
            onZeroItemsLoaded()
        }
    }

    override fun onZeroItemsLoaded() {
        coroutineScope.launch {
            _loadState.value = UiState.Loading(Any())
            repository.getChatThreadMessages(chatThreadId, null).collect {
                if (it is UiState.Success) {
                    nextPageToken = it.data?.nextPageToken ?: ""
                    repository.insertMessages(it.data?.messages.orEmpty())
                    _loadState.value = UiState.Success(Any())
                }
                if (it is UiState.Error) {
                    _loadState.value = UiState.Error(Any(), message = it.message.orEmpty(), errorCode = it.errorCode)
                }
            }
        }
    }
}
