/*
 * Holds the dining screen's state: the selected school and page, the filters and the chosen one,
 * and a paged list of Menu items loaded through DiningDataSourceFactory. Network and refresh
 * states follow whichever data source the factory currently exposes, switching when it creates a
 * new one. A Listing bundles the paged list, both states and the factory's refresh, retry and
 * cancel calls, and clearing the view model cancels the factory's jobs.
 */
package app.dining.ui

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.pagination.PagedSourceStates
import app.dining.pagination.DiningDataSourceFactory
import app.menu.Menu
import app.model.ItemFactory
import app.models.FilterModel
import app.organization.OrganizationRepository
import app.pagination.Listing
import app.ui.NavigationViewModel
import feature.flags.NetworkState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

class DiningViewModel(
    private val diningDataSourceFactory: DiningDataSourceFactory,
    organizationRepository: OrganizationRepository,
    val mapper: ItemFactory
) : NavigationViewModel() {

    // Only selections with a valid id are passed on.
    val primaryOrgState = organizationRepository.selectedSchool.filter { it.id > 0 }.asLiveData()
    /**
     * A null page is dropped before the id check, so only a present page with a positive id
     * reaches observers.
     */
    val secondaryOrgState = organizationRepository.selectedPage.filterNotNull().filter { it.id > 0 }.asLiveData()

    private val _selectedItem = MutableLiveData<Menu>()
    val selectedItem: LiveData<Menu> get() = _selectedItem

    val selectedMenu: LiveData<Menu> get() = _selectedItem

    /** The statement linked from the menus; none set opens the default USDA statement. */
    val nonDiscriminationStatement = MutableLiveData<NonDiscriminationStatement?>()

    private val _selectedFilter = MutableLiveData<FilterModel?>()
    val selectedFilter: LiveData<FilterModel?> get() = _selectedFilter

    /**
     * Internal so code in the same module can set the filters, while filters exposes them
     * read-only.
     */
    internal val _filters = MutableLiveData<List<FilterModel>>()
    val filters: LiveData<List<FilterModel>> get() = _filters

    /**
     * Pages hold 20 items and the first load asks for 60, three pages; another page is fetched
     * once the user is within 20 items of the loaded end.
     */
    private val config: PagedList.Config = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(20)
        .setInitialLoadSizeHint(60)
        .setPrefetchDistance(20)
        .build()

    val pagedList = LivePagedListBuilder(diningDataSourceFactory, config)
        .build()

    /**
     * switchMap resubscribes whenever the factory publishes new PagedSourceStates, so observers
     * follow the current source's state rather than an old one.
     */
    val resourceState: LiveData<NetworkState<Any>> =
        Transformations.switchMap(diningDataSourceFactory.liveData, ItemsMapper())
    val activeIdsState: LiveData<NetworkState<Any>> = Transformations.switchMap(
        diningDataSourceFactory.liveData,
        StatusMapper()
    )

    private val listing = Listing(
        pagedList = pagedList,
        resourceState = resourceState,
        refreshState = activeIdsState,
        refresh = { diningDataSourceFactory.invalidate() },
        retry = { diningDataSourceFactory.retry() },
        clearCoroutineJobs = { diningDataSourceFactory.cancelJobs() }
    )

    /** The factory of the menus' data sources; the filter observer sets its filter and refreshes it. */
    val dataSourceFactory: DiningDataSourceFactory get() = diningDataSourceFactory

    val pagedItems = listing.pagedList
    val networkState = listing.refreshState
    val refreshState = diningDataSourceFactory.pagingData.asLiveData()

    /**
     * A null id, or one matching no loaded filter, clears the selection; with duplicate ids the
     * first match wins.
     */
    fun selectFilter(id: Long?) {

        _selectedFilter.value = _filters.value?.firstOrNull { id == it.id }

    }

    override fun onCleared() {
        listing.clearCoroutineJobs()
    }

    private class ItemsMapper :
        Function<PagedSourceStates, LiveData<NetworkState<Any>>> {
        override fun apply(input: PagedSourceStates): LiveData<NetworkState<Any>> {
            return input.resourceState
        }

    }

    private class StatusMapper :
        Function<PagedSourceStates, LiveData<NetworkState<Any>>> {

        override fun apply(input: PagedSourceStates): LiveData<NetworkState<Any>> {
            return input.refreshState
        }
    }
}
