/*
 * Exposes a paged live feed and the organization selection to the UI. The selected school and page
 * flows become LiveData, dropping null pages and ids that are not above zero. The paged list is
 * built from the data source factory with pages of 20 and a first load of 60. Refresh, retry and
 * job cancellation all go back to that factory, and cancellation runs when the view model is
 * cleared.
 */
package app.feed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.data.paging.PagedDataSourceFactory
import app.model.ItemFactory
import app.models.FilterModel
import app.organization.OrganizationRepository
import app.pagination.Listing
import app.ui.NavigationViewModel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import livefeed.LiveFeed

class LiveFeedViewModel(
    private val liveFeedDataSourceFactory: PagedDataSourceFactory,
    organizationRepository: OrganizationRepository,
    val mapper: ItemFactory
) : NavigationViewModel() {

    val selectedSchoolLiveData = organizationRepository.selectedSchool.filter { it.id > 0 }
        .asLiveData()

    val selectedPageLiveData = organizationRepository.selectedPage.filterNotNull().filter { it.id > 0 }
        .asLiveData()

    var selectedItem = MutableLiveData<FilterModel>()
    /**
     * Refers to the MutableLiveData that selectedItem holds at construction, so assigning a new
     * object to selectedItem later does not change it.
     */
    val selectedItemSource = selectedItem

    fun selectItemById(id: Long?) {
        // The selection becomes null when the id is null, when no item has that id, or when items
        // has no value yet.
        selectedItem.value = items.value?.firstOrNull { id != null && it.id == id }
    }

    /** The community whose posts the list scrolls to; none scrolls to the top. */
    val selectedCommunityInfo = MutableLiveData<filters.FeedFilter?>()

    var items = MutableLiveData<List<FilterModel>>()

    /**
     * switchMap follows whichever data source the factory currently publishes, so after a refresh
     * the states come from the new source.
     */
    private val listing: Listing<Any> = Listing(
        pagedList = LivePagedListBuilder(
            liveFeedDataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(60)
                .build()
        ).build(),
        resourceState = liveFeedDataSourceFactory.liveData.switchMap { it.networkState },
        refreshState = liveFeedDataSourceFactory.liveData.switchMap { it.refreshState },
        refresh = { liveFeedDataSourceFactory.invalidate() },
        retry = { liveFeedDataSourceFactory.retry() },
        clearCoroutineJobs = { liveFeedDataSourceFactory.cancelJobs() }
    )

    /** The data source factory of the feed, for observers that change its filter and refresh it. */
    val feedSource get() = liveFeedDataSourceFactory

    val pagedList = listing.pagedList
    val status = listing.refreshState

    override fun onCleared() = listing.clearCoroutineJobs()
}
