/*
 * Builds the paged chat list for the messages screen and opens threads from it. On creation it
 * sets up pagination tied to viewModelScope and runs LoadFromDatabase on the IO dispatcher only
 * when connectivity reports true. It then maps the database chat pages first through
 * ChatPageMapper and then through mapper into ChatPageItem pages. Those pages become a LiveData
 * PagedList whose boundary callback is the pagination object, which also supplies the refresh and
 * append states. Opening a thread marks it read in the background and navigates with the mapped
 * ThreadUI, and the repository is released when the view model is cleared.
 */
package app.messages.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.classes.ClassesRepository
import app.pagination.Listing
import app.ui.NavigationViewModel
import app.wards.WardsRepository
import chat.messages.provider.ChatPageMapper
import chat.messages.provider.LoadFromDatabase
import chat.messages.provider.MessagesListRepository
import feature.flags.FeatureFlagClient
import feature.flags.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import messages.pagination.MessagesListPagination

class MessagesListViewModel(
    roomsInfoRepository: WardsRepository,
    private val repository: MessagesListRepository,
    val mapper: ThreadUiMapper,
    classesRepository: ClassesRepository,
    private val flagManager: FeatureFlagClient
) : NavigationViewModel() {


    // Only classes that have a name are passed on
    private val threadsLiveData = classesRepository.selectedClass
        .filterNotNull()
        .filter {
            it.content.className.isNotEmpty()
        }
        .asLiveData()

    val pagedList : LiveData<PagedList<ChatPageItem>>
    val refreshState : LiveData<UiState<Any>>
    val resourceState : LiveData<UiState<Any>>

    init {
        val userInfo = roomsInfoRepository.userStateFlow.value
        val listingPagination = MessagesListPagination(repository, viewModelScope)


        // Refresh the chats in the background only while online
        if (repository.networkMonitor.connectivityState().value == true) {
            viewModelScope.launch(Dispatchers.IO) {
                LoadFromDatabase(repository)
            }
        }

        val threadFlow = repository
            .database
            .observeChat(repository.getCurrentUserKey()).mapByPage(ChatPageMapper(repository))

        val chatPagedListLiveData = threadFlow.mapByPage {
            mapper.convert(it)
        }

        // Each page holds 20 items, the first load asks for 60, and prefetching starts 20 items
        // before an edge. Placeholders let rows that are not loaded yet appear as nulls.
        val livePagedList = chatPagedListLiveData.toLiveData(
            config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setInitialLoadSizeHint(60)
                .build(),
            boundaryCallback = listingPagination
        )

        val listing = Listing(
            pagedList = livePagedList,
            resourceState = listingPagination.appendStateData,
            refreshState = listingPagination.refreshStateData,
            refresh = { livePagedList.value?.dataSource?.invalidate() },
            retry = { },
            clearCoroutineJobs = { }
        )

        pagedList = listing.pagedList
        resourceState = listing.resourceState
        refreshState = listing.refreshState
    }
    override fun onCleared() {
        super.onCleared()
        repository.onDestroy()
    }


    fun openThread(item: ChatPageItem) {
        val threadId = item.chatThreadId
        // Marking the thread read is not awaited, so navigation starts before the update finishes.
        viewModelScope.launch(Dispatchers.IO) {
            repository.setChatThreadAsRead(threadId)
        }
        navigate(
            ActionMessagesFragmentToMessagesThreadFragment(
                mapper.toThreadUi(item)
            )
        )
    }


    /** Opening a thread from a link or notification marks it read, as a tap on its row does. */
    suspend fun loadThread(chatThreadId: String) = repository.setChatThreadAsRead(chatThreadId)
}
