/*
 * Backs a paged staff list. The init block builds the list from the data source factory and
 * exposes its load states. applyFilter and selectStaffMember both write the factory's selectedId,
 * which is their shared state, and then refresh it so the list reloads for that id. Two selection
 * flows from the organization repository become LiveData after values with non-positive ids are
 * dropped, and onCleared stops the factory's coroutine jobs.
 */
package staff2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.model.ItemFactory
import app.model.NamedItem
import app.models.SchoolsModel
import app.models.SectionModel
import app.organization.OrganizationRepository
import app.pagination.Listing
import app.staff.StaffDataSourceFactory
import app.ui.NavigationViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class StaffViewModel(
    organizationRepository: OrganizationRepository,
    val staffDataSourceFactory: StaffDataSourceFactory,
    private val mapper: ItemFactory
) : NavigationViewModel() {

    /**
     * A school with id 0 or below never reaches observers, so they keep seeing the last positive
     * one.
     */
    val staffCountState: LiveData<SchoolsModel> = CountFilterFlow(organizationRepository.selectedSchool).asLiveData()
    /**
     * Nulls are dropped first, so the id filter only sees real sections.
     */
    val pendingCountState: LiveData<SectionModel> = ActiveFilterFlow(organizationRepository.selectedPage.filterNotNull()).asLiveData()
    val selectedStaff: MutableLiveData<NamedItem?> = MutableLiveData()
    val itemFactory: ItemFactory get() = mapper

    /**
     * This is the pool that selectStaffMember picks from. Until it is set, every selection
     * resolves to null.
     */
    val selectedStaffList: MutableLiveData<List<NamedItem>> = MutableLiveData()

    val pagingHelper: Listing<StaffMemberUI>
    val pagedList: LiveData<PagedList<StaffMemberUI>>
    val networkState: LiveData<UiState<Any>>

    init {
        if (staffDataSourceFactory == null) {
            throw IllegalArgumentException("DataSource.Factory must be provided")
        }
        // Pages hold 20 items and the next one is fetched when the reader is within 20 items of
        // the end. The first load is 60 items, which is three pages. Without placeholders, the
        // list holds only loaded rows.
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(60)
            .build()
        val pagedList = LivePagedListBuilder(staffDataSourceFactory, pagedListConfig)
            .build()
        // Whenever the factory publishes a new data source, observers follow that source's states
        // without subscribing again.
        val primaryFields = Transformations.switchMap(staffDataSourceFactory.sourceLiveData) {
            it.resourceState
        }
        val secondaryFields = Transformations.switchMap(staffDataSourceFactory.sourceLiveData) {
            it.refreshState
        }
        pagingHelper = Listing(
            pagedList,
            primaryFields,
            secondaryFields,
            { staffDataSourceFactory.refresh() },
            { staffDataSourceFactory.retry() },
            { staffDataSourceFactory.clearCoroutineJobs() })
        this.pagedList = pagingHelper.pagedList
        networkState = pagingHelper.refreshState
    }

    override fun onCleared() {
        // Cancels the factory's coroutine jobs through the Listing callback.
        pagingHelper.clearCoroutineJobs()
    }

    /** Load state of the staff list, as the shared observers read it. */
    val uiState: LiveData<UiState<Any>> get() = networkState

    /**
     * Shows the staff of [filter] (all staff for null) without touching [selectedStaff], so an
     * observer of selectedStaff can call it.
     */
    fun applyFilter(filter: NamedItem?) {
        // Writes selectedId only when it changes, but refreshes every time, so applying the same
        // filter again still reloads the list.
        if (filter?.id != staffDataSourceFactory.selectedId) staffDataSourceFactory.selectedId = filter?.id
        staffDataSourceFactory.refresh()
    }

    fun selectStaffMember(staff: NamedItem?) {
        // Resolves the argument to the entry in selectedStaffList with the same id. A null
        // argument, or an id not in the list, selects null, which shows all staff.
        val staffList = selectedStaffList.value ?: listOf()
        selectedStaff.value = staff?.let { staffArg ->
            staffList.firstOrNull { it.id == staffArg.id }
        }
        // Compares against the resolved selection rather than the argument.
        if (selectedStaff.value?.id != staffDataSourceFactory.selectedId) {
            staffDataSourceFactory.selectedId = selectedStaff.value?.id
        }
        staffDataSourceFactory.refresh()
    }

    // Passes on only values with a positive id.
    private class CountFilterFlow(private val filteringFlow: Flow<SchoolsModel>) : Flow<SchoolsModel> {
        /**
         * Each collect wraps the downstream collector and collects the upstream again.
         */
        override suspend fun collect(collector: FlowCollector<SchoolsModel>) {
            filteringFlow.collect(CountFilterCollector(collector))
        }
    }

    private class CountFilterCollector(private val collector: FlowCollector<SchoolsModel>) : FlowCollector<SchoolsModel> {
        override suspend fun emit(value: SchoolsModel) {
            // Suspends on the downstream emit. For example, the ids 5 then 0 produce one emission,
            // with id 5.
            if (value.id > 0) collector.emit(value)
        }
    }

    // Passes on only values with a positive id.
    private class ActiveFilterFlow(private val filteringFlow: Flow<SectionModel>) : Flow<SectionModel> {
        override suspend fun collect(collector: FlowCollector<SectionModel>) {
            filteringFlow.collect(ActiveFilterCollector(collector))
        }
    }

    private class ActiveFilterCollector(private val collector: FlowCollector<SectionModel>) : FlowCollector<SectionModel> {
        override suspend fun emit(value: SectionModel) {
            if (value.id > 0) collector.emit(value)
        }
    }
}
