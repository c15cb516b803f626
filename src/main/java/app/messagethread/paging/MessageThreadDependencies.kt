package app.messagethread.paging

import app.chat.messagethread.MessagesThreadRepository
import app.messages.thread.ThreadMappers
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.pagination.Listing
import com.branelor.rooms.message_thread.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope
import mapper.MessageMapper

/**
 * Groups the repository and mapper so both can be passed on as one value.
 */
class MessageThreadDependencies(
    val repository: MessagesThreadRepository,
    val mapper: ThreadMappers,
) {

    // The name the message list mapping uses for the mapper.
    val messageMapper: ThreadMappers get() = mapper

    /**
     * The thread's stored messages as UI models, paged from the local store; reaching either end
     * of what is stored asks the server for more through the boundary callback.
     */
    fun getMessagesListing(chatThreadId: String, scope: CoroutineScope): Listing<MessageUI> {
        val boundaryCallback = MessageThreadBoundaryCallback(repository, chatThreadId, scope)
        val factory = repository.dao.getMessagesDao(chatThreadId)
            .map { mapper.toMessageUI(MessageMapper.toMessage(it)) }
        val loadState = boundaryCallback.loadState.asLiveData()
        return Listing(
            pagedList = LivePagedListBuilder(factory, PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(20).build())
                .setBoundaryCallback(boundaryCallback)
                .build(),
            resourceState = loadState,
            refreshState = loadState,
            refresh = { boundaryCallback.onZeroItemsLoaded() },
            retry = { boundaryCallback.onZeroItemsLoaded() },
            clearCoroutineJobs = {}
        )
    }
}
