package app.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.calendar.BaseCalendarViewModel
import calendar.CalendarApiHolder
import app.events.model.EventUi
import athletics.events.AthleticsEventsPagingSourceFactory
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import app.model.ItemFactory
import app.models.SectionModel
import app.organization.OrganizationRepository
import app.pagination.Listing
import app.models.FilterModel

class EventsViewModel(
    calendarRepository: CalendarApiHolder,
    organizationRepository: OrganizationRepository,
    val eventsDataSourceFactory: AthleticsEventsPagingSourceFactory,
    val mapper: ItemFactory
) :
    BaseCalendarViewModel(calendarRepository) {

    /**
     * Only a school with a positive id is published; a non-positive id is filtered out.
     */
    val school =
        organizationRepository.selectedSchool.filter { it.id > 0 }.asLiveData()

    val page =
        organizationRepository.selectedPage.filterNotNull().filter { it.id > 0 }.asLiveData()

    var selectedEventSource = MutableLiveData<SectionModel?>()
    val selectedEvent: LiveData<SectionModel?> = selectedEventSource

    var eventsList = MutableLiveData<List<SectionModel>>()

    /**
     * first and second are loading flags; refresh sets only the second, the app bar listener
     * clears both.
     */
    // The calendar mode: first is whether the calendar shows, second whether the user chose it.
    val mutableCalendarMode = MutableLiveData(Pair(false, false))
    val calendarMode: LiveData<Pair<Boolean, Boolean>> get() = mutableCalendarMode

    val dataSourceFactory get() = eventsDataSourceFactory

    val loadingStateSource = MutableLiveData(Pair(first = false, second = false))

    val loadingState: LiveData<Pair<Boolean, Boolean>> = loadingStateSource

    val openEventSource = MutableLiveData<EventUi>()
    val openEvent: LiveData<EventUi> = openEventSource

    val addEventToCalendarSource = MutableLiveData<EventUi>()
    val addEventToCalendar: LiveData<EventUi> = addEventToCalendarSource

    val shareEventSource = MutableLiveData<EventUi>()
    val shareEvent: LiveData<EventUi> = shareEventSource

    // create the paginated list and pass along the refresh and retry event callback from the UI
    // so we can propagate them to the data source factory.
    val pager: Listing<EventUi> = Listing(
        LivePagedListBuilder(
            eventsDataSourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setInitialLoadSizeHint(60)
                .build()
        ).build() as LiveData<PagedList<EventUi>>,
        eventsDataSourceFactory.sourceLiveData.switchMap { it.networkState },
        eventsDataSourceFactory.sourceLiveData.switchMap { it.initialLoad },
        { eventsDataSourceFactory.refresh() },
        { eventsDataSourceFactory.retry() },
        { eventsDataSourceFactory.clearCoroutineJobs() }
    )

    // we obtain our items via the pagedlist exposed by the listing object
    val pagedList = pager.pagedList

    val networkState = pager.refreshState

    /**
     * Wraps the single selected event in a list, for the base calendar screen.
     */
    override fun getEvents(): LiveData<List<FilterModel>> = selectedEvent.map { it?.sectionFilters.orEmpty() }

    override fun onCleared() {
        super.onCleared()
        // Cancels the data source's running loads when the view model is discarded.
        pager.clearCoroutineJobs.invoke()
    }

    override fun refresh() {
        loadingStateSource.value = Pair(first = false, second = true)
    }

    override fun setFilter(selectedDate: String) {
        // The date is only written when it changes, but a refresh always runs, even for the same
        // date.
        if (selectedDate != eventsDataSourceFactory.selectedDate) {
            eventsDataSourceFactory.selectedDate = selectedDate
            selectedDateSource.value = selectedDate
        }
        eventsDataSourceFactory.refresh()
    }

    /** The calendar button shows the date the list is filtered on. */
    val filterTitle: LiveData<String>
        get() = selectedDate

    // Row clicks (EventClickListener): select a row, open its details, share it.
    val selectedItemSource = MutableLiveData<EventUi?>()
    val selectedItem: MutableLiveData<EventUi?>
        get() = selectedItemSource
    val detailItemSource: MutableLiveData<EventUi>
        get() = openEventSource
    val detailItem: MutableLiveData<EventUi>
        get() = openEventSource
    val shareItemSource: MutableLiveData<EventUi>
        get() = shareEventSource
    val shareItem: MutableLiveData<EventUi>
        get() = shareEventSource

    // The names the filters sheet reads: the event sections, the chosen one, the item factory.
    val filters: LiveData<List<SectionModel>>
        get() = eventsList
    val selectedFilter: LiveData<SectionModel?>
        get() = selectedEvent
    val filterMapper: ItemFactory
        get() = mapper

    fun unCheckSelectedItems() {
        selectedItemSource.value = null
    }

    fun selectEvent(eventId: Long?) {
        // Looks up eventsList, not the paged list; an unknown id or an empty list clears the
        // selection.
        selectedEventSource.value = eventsList.value?.find { ev -> ev.id == eventId }
    }
}
