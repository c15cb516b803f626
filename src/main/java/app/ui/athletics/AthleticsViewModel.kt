/*
 * Drives an athletics scores screen: a paged scores list built from the injected scores source
 * factory, plus LiveData for the selected day, refresh and error rows, loading flags and
 * team-sport filters. The init block sets up the paging config and a Listing whose refresh, retry
 * and cancel actions all go to that factory. Its refresh and network states follow whatever the
 * factory's liveData currently emits. Filter changes flow the other way: setFilter and
 * updateCursorPagingFilters push a date or ids into the factory and make it reload. Day and school
 * streams from the organization repository become LiveData after items with a non-positive id are
 * dropped.
 */
package app.ui.athletics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.athletics.AthleticsScoresSourceFactory
import app.calendar.BaseCalendarViewModel
import app.model.ItemFactory
import app.model.NamedItem
import app.models.FilterModel
import app.models.SchoolsModel
import app.models.SectionModel
import app.organization.OrganizationRepository
import app.pagination.Listing
import athletics.score.AthleticsScoreScheduleUI
import calendar.CalendarApiHolder
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class AthleticsViewModel constructor(
    calendarRepository: CalendarApiHolder,
    organizationRepository: OrganizationRepository,
    val athleticsDataSourceFactory: AthleticsScoresSourceFactory,
    val mapper: ItemFactory
) : BaseCalendarViewModel(calendarRepository) {
    /**
     * Each Internal MutableLiveData has a LiveData view of the same instance, so observers read
     * the view while the setters below write the mutable one.
     */
    val selectedDayInternal = MutableLiveData<AthleticsScoreScheduleUI>()
    val selectedDay: LiveData<AthleticsScoreScheduleUI> = selectedDayInternal
    val refreshStateInternal = MutableLiveData<AthleticsScoreScheduleUI>()
    val refreshState: LiveData<AthleticsScoreScheduleUI> = refreshStateInternal
    val errorStateInternal = MutableLiveData<AthleticsScoreScheduleUI>()
    val errorState: LiveData<AthleticsScoreScheduleUI> = errorStateInternal
    val filtersInternal = MutableLiveData<List<FilterModel>>()
    val filters: LiveData<List<FilterModel>> = filtersInternal
    val allFilters = MutableLiveData<List<FilterModel>>()
    // The team-sport selection: every team sport, the chosen ones, the scores source they filter.
    val teams: LiveData<List<FilterModel>> get() = allFilters
    val selectedFilters: LiveData<List<FilterModel>> get() = filters
    val scoresSourceFactory: AthleticsScoresSourceFactory get() = athleticsDataSourceFactory
    var selectedTeamIds: List<Long> = emptyList()

    /**
     * Starts as (false, false) so observers get a value at once; refresh() sets only the second
     * flag to true.
     */
    val loadingStateInternal = MutableLiveData<Pair<Boolean, Boolean>>(Pair(false, false))
    val loadingState: LiveData<Pair<Boolean, Boolean>> = loadingStateInternal
    val pager: Listing<AthleticsScoreScheduleUI>
    val pagedList: LiveData<PagedList<AthleticsScoreScheduleUI>>
    val pagedListState: LiveData<UiState<Any>>
    var filterIds = ArrayList<Long>()

    init {
        val pageSize = 20
        // Pages hold 20 items and the next page is fetched 20 items before the end. The first load
        // asks for 60 (20 * 3), and without placeholders the list size is just the loaded count.
        val config = Config(
            enablePlaceholders = false,
            pageSize = pageSize,
            prefetchDistance = pageSize,
            initialLoadSizeHint = pageSize * 3
        )

        val livePagedList = LivePagedListBuilder(
            dataSourceFactory = athleticsDataSourceFactory,
            config = config
        )
            .build() as LiveData<PagedList<AthleticsScoreScheduleUI>>

        // switchMap re-subscribes whenever the factory's liveData emits, so after an invalidate
        // the states come from the newest source.
        val pagedList = athleticsDataSourceFactory.liveData.switchMap { it.refreshState }

        val pagedListState = athleticsDataSourceFactory.liveData.switchMap { it.networkState }

        pager = Listing(
            pagedList = livePagedList,
            refresh = { athleticsDataSourceFactory.invalidate() },
            retry = { athleticsDataSourceFactory.retry() },
            clearCoroutineJobs = { athleticsDataSourceFactory.cancelJobs() },
            resourceState = pagedListState,
            refreshState = pagedList
        )

        // The exposed list is the builder's output, while the two states come from the switchMaps
        // above.
        this.pagedList = pager.pagedList

        this.pagedListState = pager.resourceState
    }

    /**
     * Declared after init, so these are built after the pager. filterNotNull drops null pages
     * before the positive-id check.
     */
    val dayItems = DayFlowCollector(organizationRepository.selectedPage.filterNotNull()).asLiveData()
    val eventItems = EventFlowCollector(organizationRepository.selectedSchool).asLiveData()

    // Passes on only sections with a positive id
    class DayFlowCollector(private val flow: Flow<SectionModel>) : Flow<SectionModel> {
        override suspend fun collect(collector: FlowCollector<SectionModel>) {
            flow.collect(DayFlowFilter(collector))
        }

        class DayFlowFilter<T>(
            private val downstream: FlowCollector<T>
        ) : FlowCollector<T> {
            /**
             * Values with an id of zero or below are dropped silently: ids 0, 5, -1 forward only
             * 5.
             */
            override suspend fun emit(value: T) {
                if ((value as SectionModel).id > 0)
                    downstream.emit(value)
            }
        }
    }

    // Passes on only schools with a positive id
    class EventFlowCollector(private val flow: Flow<SchoolsModel>) : Flow<SchoolsModel> {
        override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
            flow.collect(EventFlowFilter(collector))
        }

        class EventFlowFilter<T>(
            private val downstream: FlowCollector<T>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                if ((value as SchoolsModel).id > 0)
                    downstream.emit(value)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the factory's coroutine jobs once the view model is cleared, after the base
        // class cleanup.
        pager.clearCoroutineJobs()
    }

    override fun refresh() {
        // postValue allows calls off the main thread. This only updates the loading flags and does
        // not invalidate the source.
        loadingStateInternal.postValue(Pair(first = false, second = true))
    }

    override fun getEvents(): LiveData<List<FilterModel>> = filters

    override fun setFilter(selectedDate: String) {

        athleticsDataSourceFactory.apply {
            // The factory's id list is refilled in place from this view model's filterIds, so an
            // empty filterIds also empties the factory's list.
            filterIds.clear()
            filterIds.addAll(this@AthleticsViewModel.filterIds)
            // The query is reassigned only when the date differs, but invalidate still runs every
            // time, so choosing the same date reloads too.
            if (selectedDate != query) {
                query = selectedDate
            }
            invalidate()
        }
    }

    // The names the fragment and the list rows (ScoreClickListener) read.
    val setSubmittedList: LiveData<UiState<Any>>
        get() = pagedListState
    /**
     * lazy defers the map until the first read. The value is true when the current page list holds
     * no items.
     */
    val isEmptyVisible: LiveData<Boolean> by lazy { pagedList.map { it.isEmpty() } }
    val filterMapper: ItemFactory
        get() = mapper

    fun onError(item: AthleticsScoreScheduleUI?) {
        // These three setters use setValue, so they must run on the main thread. A null item is
        // passed to observers as is.
        errorStateInternal.value = item
    }

    fun onRefresh(item: AthleticsScoreScheduleUI?) {
        refreshStateInternal.value = item
    }

    fun selectDay(item: AthleticsScoreScheduleUI?) {
        selectedDayInternal.value = item
    }

    /** Shows only the given local filters. */
    fun setLocalFilters(localFilters: List<FilterModel>) {
        filtersInternal.value = localFilters
    }

    /** Reloads the scores for the given team ids; none means all teams. */
    fun updateCursorPagingFilters(ids: List<Long>) {
        // Copies ids, so later changes to the caller's list don't alter the factory's filter.
        athleticsDataSourceFactory.filterIds = ArrayList(ids)
        athleticsDataSourceFactory.refresh()
    }

    fun applyFilters(newSelectedFilters: List<NamedItem>) {

        // Keeps allFilters order and matches on id. With all ids [1, 2, 3] and selected [3, 1],
        // the result is [1, 3]. Repeated selections add nothing, and a null allFilters yields an
        // empty list.
        filtersInternal.value = allFilters.value?.filter {
            newSelectedFilters.any({ it1 -> it.id == it1.id })
        } ?: emptyList()
    }
}
