package app.home.combined

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.flow.filterNotNull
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
     * Only sections with a positive id pass the filter, so zero or negative ids never reach
     * this LiveData.
     */
    val combinedFeed = organizationRepository.selectedPage.filterNotNull().filter{ it.id > 0L }.asLiveData()
    val selectedItem = MutableLiveData<NamedItem?>()
    val feedItems = MutableLiveData<List<NamedItem>>()
    val feedItemsLive: LiveData<List<NamedItem>> = feedItems

    // The names the feed observer uses: the selected feed, its filters, the chosen filter.
    val selectedFeedState = SelectedFeedState()
    val currentFilters get() = feedItems
    val currentSelectedFilters get() = selectedItem
    val combinedFeedHelper: ItemFactory get() = itemMapper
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
        val found = feedItemsLive.value?.firstOrNull { item != null && it.id == item.id }
        // Set only on a change: the fragment observes selectedItem and calls back into here.
        if (found != selectedItem.value) selectedItem.value = found
        val selectedItemId = selectedItem.value?.id
        // The factory id is only written when it changes, but refresh runs on every call.
        if (selectedItemId != sourceFactory.sourceItemId)
            sourceFactory.sourceItemId = selectedItemId

        sourceFactory.refresh()
    }

    /** Label of the "no filter" choice in the filter menu. */
    val DEFAULT_ITEM = MutableLiveData("All")
    /** Position of the chosen option in the filter menu, -1 when none is chosen. */
    val selectedIndex = MutableLiveData(-1)
    /** Load state of the feed; a selection is applied only once it is not loading. */
    val itemsState get() = networkState

    fun setIndex(index: Int) {
        selectedIndex.value = index
    }

    /** Selects the filter named [name]; an unknown name or the default label clears the filter. */
    fun setSelectedItemFromCombinedMenu(name: String?) {
        selectItem(feedItemsLive.value?.firstOrNull { it.name == name })
    }

    /** Loads the unfiltered feed again from the first page. */
    fun loadMoreNewsLetters() = selectItem(null)

    /** Loads the feed of the filter named [name], with or without its " Feed" suffix. */
    fun fetchNewsLetters(name: String) =
        selectItem(feedItemsLive.value?.firstOrNull { it.name == name || it.name == "$name Feed" })

    private fun createPager(): Listing<Any> {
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

        val networkState = sourceFactory.state().switchMap { it.resourceState }
        val refreshState = sourceFactory.state().switchMap { it.refreshState }
        return Listing(
            pagedList = builder.build(),
            resourceState = networkState,
            refreshState = refreshState,
            refresh = { sourceFactory.refresh() },
            retry = { sourceFactory.retry() },
            clearCoroutineJobs = { sourceFactory.invalidate() }
        )
    }
}
