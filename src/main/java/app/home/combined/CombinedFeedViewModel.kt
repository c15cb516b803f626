package app.home.combined

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.feed.item.FeedItem
import app.feed.source.CombinedFeedDataSourceFactory
import app.model.ItemFactory
import app.model.NamedItem
import app.organization.OrganizationRepository
import app.pagination.Listing
import app.ui.NavigationViewModel
import kotlinx.coroutines.flow.filter
import schoolapp.repository.SchoolAppRepository

/**
 * Exposes one paged feed whose source is scoped by the selected item; the pager is built once at
 * construction from sourceFactory.
 */
class CombinedFeedViewModel(
    organizationRepository: OrganizationRepository,
    private val sourceFactory: CombinedFeedDataSourceFactory,
    schoolAppRepository: SchoolAppRepository,
    private val itemMapper: ItemFactory
) : NavigationViewModel() {
    /**
     * Only participants with a positive id pass the filter, so zero or negative ids never reach
     * this LiveData.
     */
    val combinedFeed = organizationRepository.participants.filter{ it.id > 0L }.asLiveData()
    val selectedItem = MutableLiveData<NamedItem?>()
    val feedItems = MutableLiveData<List<NamedItem>>()
    val feedItemsLive: LiveData<List<NamedItem>> = feedItems
    /**
     * Must run after sourceFactory is assigned, since property initializers run in declaration
     * order.
     */
    private val pager = createPager()
    val pagedList = pager.pagedList
    val networkState = pager.refreshState

    /**
     * Invalidating the source here lets its coroutine jobs end with the ViewModel.
     */
    override fun onCleared() {
        pager.clearCoroutineJobs.invoke()
    }

    /**
     * Keeps only an item already present in feedItemsLive matched by id; null or an unknown id
     * clears the selection to null.
     */
    fun selectItem(item: NamedItem?) {
        selectedItem.value = feedItemsLive.value?.firstOrNull { item != null && it.id == item.id }
        val selectedItemId = selectedItem.value?.id
        // The factory id is only written when it changes, but refresh runs on every call.
        if (selectedItemId != sourceFactory.sourceItemId)
            sourceFactory.sourceItemId = selectedItemId

        sourceFactory.refresh()
    }

    private fun createPager(): Listing<FeedItem> {
        // With placeholders off the list holds loaded rows only; the first load asks for 60 items
        // (three pages of 20), and another page is fetched once the user is within 20 items of the
        // end.
        val pagingConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(60)
            .build()
        val config = pagingConfig

        val builder = LivePagedListBuilder(sourceFactory, config)

        val networkState = sourceFactory.state().map { it.resourceState }
        val refreshState = sourceFactory.state().map { it.refreshState }
        return Listing(
            pagedList = builder.build(),
            networkState = networkState,
            refreshState = refreshState,
            refresh = { sourceFactory.refresh() },
            retry = { sourceFactory.retry() },
            clearCoroutineJobs = { sourceFactory.invalidate() }
        )
    }
}
