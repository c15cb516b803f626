/*
 * Backs the classwork list screen. It builds a Listing from the assignments data source factory,
 * which provides the paged items, the network and refresh states, and refresh, retry and clear
 * actions. Refresh and retry also reset the classwork badge for the selected class. Badge counts
 * from BadgesNotifier reach courseWorkBadge through a MediatorLiveData. The adapter reads authFlow
 * and the paged list from this view model.
 */
package app.classwork.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import feature.flags.Event
import app.attachments.model.RequestState
import app.auth.repository.AuthRepository
import app.badges.BadgesNotifier
import app.badges2.Badge
import app.classwork.data.AssignmentsDataSourceFactory
import app.observers.ObserverCallback
import app.pagination.Listing
import app.stream.model.FilterType
import app.ui.NavigationViewModel
import app.rooms.model.ClassModel
import app.classes.ClassesRepository
import assignment.AssignmentItem
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

class ClassworkListViewModel(
    authRepository: AuthRepository,
    private val classesRepository: ClassesRepository,
    private val assignmentsDataSourceFactory: AssignmentsDataSourceFactory,
    mapper: AttachmentsUiMapper,
    private val badgesNotifier: BadgesNotifier
) : NavigationViewModel() {

    /**
     * These three are assigned in init from repoResult. repoResult is declared above init, so it
     * is already built when init runs.
     */
    val pagedList: LiveData<PagedList<AssignmentItem>>
    val networkState: LiveData<RequestState<Any>>
    val refreshState: LiveData<RequestState<Any>>

    /**
     * Pages hold 20 items, and the next page loads when the user is within 20 items of the end.
     * The first load asks for 60 items, three pages. With placeholders off, the list holds only
     * loaded items.
     */
    private val repoResult = Listing(
            pagedList = LivePagedListBuilder(
                assignmentsDataSourceFactory,
                PagedList.Config.Builder()
                    .setEnablePlaceholders(false)
                    .setPageSize(20)
                    .setPrefetchDistance(20)
                    .setInitialLoadSizeHint(60)
                    .build()
            ).build(),
            resourceState = Transformations.switchMap(assignmentsDataSourceFactory.sourceLiveData) { it.networkState },
            refreshState = Transformations.switchMap(assignmentsDataSourceFactory.sourceLiveData) { it.refreshState },
            refresh = {
                assignmentsDataSourceFactory.refresh()
                resetBadge()
            },
            retry = {
                assignmentsDataSourceFactory.retry()
                resetBadge()
            },
            clearCoroutineJobs = { assignmentsDataSourceFactory.clear() }
    )

    /**
     * ClassworkListAdapter reads this flow's current value when it creates an assignment holder.
     */
    val authFlow = authRepository.userState

    // Badge of assignments
    private val badgesMediator = MediatorLiveData<Badge>()
    /**
     * Read-only view of badgesMediator. The badge counts are collected only while this LiveData
     * has an active observer.
     */
    val courseWorkBadge: LiveData<Badge> = badgesMediator
    var pendingCount = 0

    val filters = arrayOf(FilterType.FILTER_CREATED, FilterType.FILTER_SUBMITTED)

    /**
     * Kotlin runs property initializers and init blocks in declaration order. repoResult must
     * therefore stay above this block, and filteredBadges is set up after it.
     */
    init {
        pagedList = repoResult.pagedList as LiveData<PagedList<AssignmentItem>>
        networkState = repoResult.resourceState
        refreshState = repoResult.refreshState
        resetBadge()
        // The notifier's badge flow becomes a LiveData source of the mediator, handled by
        // ObserverCallback with id 4.
        badgesMediator.addSource(badgesNotifier.badgeCounts.asLiveData(), ObserverCallback(4, this))
    }

    /**
     * Emits the selected class, skipping nulls and classes whose name is empty.
     */
    val filteredBadges: LiveData<Event<ClassModel>> =
        classesRepository.selectedClass.filterNotNull()
            .filter { it.content.className.isNotEmpty() }.asLiveData()

    /**
     * Resets the "classwork" badge for the selected class id. The work runs in viewModelScope, so
     * it is cancelled when the view model is cleared. This is called at construction and on every
     * refresh or retry.
     */
    fun resetBadge() {
        badgesNotifier.resetBadge(classesRepository.selectedClass.value.content.id, "classwork", viewModelScope)
    }

    // The source factory, which the screen asks to change the filter.
    val dataSource get() = assignmentsDataSourceFactory

    // The post count of the current filter, for the list header.
    val results get() = assignmentsDataSourceFactory.postCount
}
