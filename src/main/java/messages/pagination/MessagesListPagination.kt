/*
 * Drives paged loading of chat items: when the paged list is empty or reaches its last item, it
 * asks the repository for 20 more messages using the stored page token and turns each emitted
 * state into UI state. Successful pages are written to the database, their thread ids go to the
 * incoming-message listener, and the next-page token replaces the old one, so the next boundary
 * call continues from there. Two LiveData streams carry the result: one updated on every load, and
 * one for appends that refreshes always overwrite but appends change only under stated conditions.
 */
package messages.pagination

import androidx.lifecycle.MutableLiveData
import chat.messages.provider.MessagesListRepository
import app.messages.ui.ChatPageItem
import chat.threads.model.ChatList
import common.BooleanUtils
import feature.flags.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.paging.PagedList

class MessagesListPagination(
    private val repository: MessagesListRepository,
    private val scope: CoroutineScope,
) : PagedList.BoundaryCallback<ChatPageItem>() {

    init {
        // Built here but never invoked.
        val clearOnClose: () -> Unit = {
            if (repository.networkMonitor.connectivityState().value) {
                repository.database.deleteChat(repository.getCurrentUserKey())
            }
        }
    }

    /**
     * Both streams start as Loading, so observers see a loading state before the first boundary
     * callback runs.
     */
    private val _networkStateLiveData = MutableLiveData<UiState<Any>>(UiState.Loading(Any()))
    private val _appendStateLiveData = MutableLiveData<UiState<Any>>(UiState.Loading(Any()))
    /**
     * The public names expose the mutable objects themselves, so observers get the same instances
     * manageResource writes to.
     */
    val refreshStateData = _networkStateLiveData
    val appendStateData = _appendStateLiveData

    override fun onItemAtEndLoaded(itemAtEnd: ChatPageItem) {

        scope.launch {
            // The token is read when the coroutine starts, not when the callback fires.
            val targetPageToken = repository.tokenFlow.value
            repository.getMessagesList(
                isNewQuery = false,
                targetPageToken = targetPageToken,
                noOfMessages = 20,
            ).collect { state ->
                manageResource(state, false)
            }
        }
    }

    /**
     * Runs when the list has nothing to show; it asks for a new query, and its states count as a
     * refresh, so they also overwrite the append stream.
     */
    override fun onZeroItemsLoaded() {
        scope.launch {
            val targetPageToken = repository.tokenFlow.value
            repository.getMessagesList(
                isNewQuery = true,
                targetPageToken = targetPageToken,
                noOfMessages = 20,
            ).collect { state ->
                manageResource(state, true)
            }
        }
    }

    /**
     * Anything that is neither Success nor Error is reported as Loading.
     */
    private suspend fun manageResource(state: UiState<ChatList>, isRefresh: Boolean) {
        if (state is UiState.Success) {
            val data = state.data.chatThreads
            repository.listenForIncomingMessages(scope, data.map { it.id })

            val token = state.data.nextPageToken
            // If insertOnDb throws, updateToken is not reached, so the next load reuses the old
            // token.
            repository.insertOnDb(data)
            repository.updateToken(token)

            UiState.Success(Any()).also { successState ->
                _networkStateLiveData.value = successState
                // A refresh always overwrites; an append writes only when the stream is not
                // already Success, e.g. an append after a successful refresh leaves it unchanged,
                // while one after an Error replaces it.
                if (isRefresh || _appendStateLiveData.value !is UiState.Success) {
                    _appendStateLiveData.value = successState
                }
            }
        }
        if (state is UiState.Error) {
            // A null message becomes an empty string, and the error code is converted by
            // BooleanUtils.toErrorCode.
            UiState.Error(Any(), message = state.message ?: "", errorCode = BooleanUtils.toErrorCode(state.errorCode)).also { message ->
                _networkStateLiveData.value = message
                // An append writes here only when the stream holds null; this class never stores
                // null in it, so here only refreshes update it.
                if (isRefresh || _appendStateLiveData.value == null) {
                    _appendStateLiveData.value = message
                }
            }
        }
        if (state !is UiState.Error && state !is UiState.Success) {
            UiState.Loading(Any()).also { message ->
                _networkStateLiveData.value = message
                if (isRefresh || _appendStateLiveData.value == null) {
                    _appendStateLiveData.value = message
                }
            }
        }
    }

}
