/*
 * Backs the class stream screen: it pages stream posts through a data source factory, follows the
 * selected class and the class list from the classes repository, tracks a badge from the badges
 * notifier, and translates posts on request. Refresh and invalidate both go through the Listing
 * built here, and each also resets the stream badge of the class selected at that moment. Class
 * flows are exposed as LiveData, so their collection, including the refresh side effect, runs only
 * while something observes them. Translation progress reaches the UI through a shared event flow
 * carrying the mutated post item.
 */
package app.stream

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.auth.repository.AuthRepository
import app.badges.BadgesNotifier
import app.badges2.Badge
import app.feed.ui.PostFilter
import app.feed.ui.StreamItemUI
import app.main.FragmentUpdateObserver
import app.pagination.Listing
import app.classes.ClassesRepository
import app.streams.data.StreamRepository
import app.streams.pagination.StreamsDataSourceFactory
import app.ui.NavigationViewModel
import maps.HashUtils
import feature.flags.Event
import feature.flags.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StreamsViewModel(
    authRepository: AuthRepository,
    val streamsDataSourceFactory: StreamsDataSourceFactory,
    val classesRepository: ClassesRepository,
    private val streamRepository: StreamRepository,
    private val badgesNotifier: BadgesNotifier
) : NavigationViewModel() {

    /**
     * Has no replay, so events emitted while nothing collects eventFlow are lost.
     */
    private val mutableEventFlow = MutableSharedFlow<UiState<Any?>>()
    val eventFlow = mutableEventFlow.asSharedFlow()
    
    var selectedTab: Int = 0

    /**
     * The page size is 20, with no placeholders. switchMap follows whichever data source the
     * factory currently holds, so network and refresh state keep tracking the new source after an
     * invalidation.
     */
    val pagedStreams = Listing(
        LivePagedListBuilder(
            streamsDataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build()
        ).build(),
        streamsDataSourceFactory.sourceLiveData.switchMap { it.networkState },
        streamsDataSourceFactory.sourceLiveData.switchMap { it.refreshState },
        {
            // Both reload paths also clear the stream badge, so the count is reset whenever the
            // list is reloaded.
            streamsDataSourceFactory.refresh()
            refreshBadges()
        },
        {
            streamsDataSourceFactory.invalidate()
            refreshBadges()
        },
        { streamsDataSourceFactory.retry() }
    )

    val pagedStreamsList = pagedStreams.pagedList
    val pagedStreamsState = pagedStreams.refreshState

    private val mutableAuthResult = MediatorLiveData<Badge>()
    val authResult = mutableAuthResult

    init {
        refreshBadges()
        // Badge counts are observed as LiveData and forwarded into authResult by the observer
        // given here.
        mutableAuthResult.addSource(badgesNotifier.badgeCounts.asLiveData(), FragmentUpdateObserver(8, this))
    }

    val mutableTabIndex = MutableLiveData<Int>(0)
    val tabIndex: LiveData<Int> = mutableTabIndex

    val postTypes = arrayOf(PostFilter.ALL_POSTS, PostFilter.ANNOUNCEMENTS, PostFilter.CLASSWORK)

    /**
     * Read once at construction: selectedTab 0 gives postTypes[0], ALL_POSTS. Later changes to
     * selectedTab do not update this value.
     */
    val mutableSelectedPostType = MutableLiveData<PostFilter>(postTypes[selectedTab])
    val selectedPostType: LiveData<PostFilter> = mutableSelectedPostType

    /**
     * Drops selected-class states whose class name is empty, so observers only see a class that
     * has content.
     */
    val streamsUiState = classesRepository.selectedClass.asStateFlow()
        .filter { state -> state.content.className.isNotEmpty() }
        .asLiveData()
    val classesListState = classesRepository.classes
        .onEach { classes ->
            if (classes.isNotEmpty()) {
                // Each non-empty emission of the class list reloads the stream; an empty list
                // leaves it untouched.
                pagedStreams.refresh()
            }
        }
        .asLiveData()

    val currentUser = authRepository.userState

    // Asks the fragment to reload the stream (e.g. pull to refresh); it calls refreshController.refresh.
    val refreshEvent = MutableLiveData<Event<Any>>()
    val refreshController get() = pagedStreams
    // The post count of the selected class's stream.
    val loadingState: LiveData<Badge> get() = authResult

    fun refreshBadges() {
            // Uses the selected class id at call time, so the reset follows class changes without
            // re-subscribing.
            badgesNotifier.resetBadge(classesRepository.selectedClass.value.content.id, "stream", viewModelScope)
    }

    fun translatePost(streamUI: StreamItemUI) {
        viewModelScope.launch {
            // Loading is sent before either branch, so every call produces at least two events.
            mutableEventFlow.emit(UiState.Loading(streamUI))
            // Loads the translation if none is stored yet, otherwise only toggles the shown text
            if (!streamUI.isRead && streamUI.badge.isEmpty()) {
                streamRepository.translatePost(streamUI.streamId, HashUtils.postType(streamUI.type))
                    .flowOn(Dispatchers.IO)
                    .collectLatest { state ->
                        when (state) {
                            is UiState.Success -> {
                                val translation = state.data
                                // A null translation stores empty strings. That keeps badge empty,
                                // so a later call, once isRead is back to false, fetches again.
                                streamUI.badge = translation?.content.orEmpty()
                                streamUI.label = translation?.title.orEmpty()
                                // Trace: the first call has isRead false and an empty badge, so it
                                // fetches and sets isRead true. The next call has isRead true, so
                                // it takes the else branch and flips it to false without a
                                // request.
                                streamUI.isRead = !streamUI.isRead

                                mutableEventFlow.emit(UiState.Success(streamUI))
                            }

                            is UiState.Error -> {
                                // The same item is sent back with the error so the UI can reset
                                // that row.
                                mutableEventFlow.emit(UiState.Error(streamUI, state.message, state.errorCode))
                            }

                            else -> {
                            }
                        }
                    }
            } else {
                // Only flips which text is shown; the stored translation in badge and label is
                // kept.
                streamUI.isRead = !streamUI.isRead
                mutableEventFlow.emit(UiState.Success(streamUI))
            }
        }
    }
}
