/*
 * Holds the state of a paged news screen: the selected school and section from the organization
 * repository, the category filters and the chosen filter, and a Listing that wraps a paged news
 * list built from the paging source factory. Applying a filter sets the factory's filterId and
 * then refreshes the factory. The network and initial-load states are switched to follow whichever
 * source the factory currently exposes. The factory's coroutine jobs are cleared when the view
 * model is cleared.
 */
package app.news.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.ui.NavigationViewModel
import app.organization.OrganizationRepository
import app.models.FilterModel
import app.models.SchoolsModel
import app.models.SectionModel
import app.pagination.Listing
import com.branelor.media.news.ui.model.NewsUI
import feature.flags.UiState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import news.NewsPagingSourceFactory
import mappers.NewsUiMapper

class NewsViewModel(
    organizationRepository: OrganizationRepository,
    private val newsDataSourceFactory: NewsPagingSourceFactory,
    private val mapper: NewsUiMapper
) : NavigationViewModel() {

    /**
     * Only schools with a positive id pass, so schools with an id of zero or below never reach
     * observers.
     */
    val firstItemsState: LiveData<SchoolsModel> =
        organizationRepository.selectedSchool
            .filter { it.id > 0L }
            .asLiveData()

    /**
     * Null sections are dropped before the id check, and sections with an id of zero or below are
     * filtered out.
     */
    val secondItemsState: LiveData<SectionModel> =
        organizationRepository.selectedPage
            .filterNotNull()
            .filter { it.id > 0L }
            .asLiveData()

    var selectedItem = MutableLiveData<FilterModel>()
    val selectedItemData: LiveData<FilterModel> = selectedItem

    var newsList = MutableLiveData<List<FilterModel>>()

    /**
     * Pages load 20 items at a time after an initial load of 60. The next load starts once the
     * list is within 20 items of its end. Without placeholders, the list only holds items that
     * have already loaded.
     */
    val newsState: Listing<NewsUI> = Listing(
        LivePagedListBuilder(
            newsDataSourceFactory,
            PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(60)
                .setPrefetchDistance(20)
                .setEnablePlaceholders(false)
                .build()
        ).build() as LiveData<PagedList<NewsUI>>,
        newsDataSourceFactory.sourceLiveData.switchMap { it.networkState },
        newsDataSourceFactory.sourceLiveData.switchMap { it.initialLoad },
        { newsDataSourceFactory.refresh() },
        { newsDataSourceFactory.retry() },
        { newsDataSourceFactory.clearCoroutineJobs() }
    )

    val newsPagedList = newsState.pagedList
    val stateEvents: LiveData<UiState<Any>> = newsState.refreshState

    override fun onCleared() {
        newsState.clearCoroutineJobs()
    }

    fun selectById(id: Long?) {
        // Picks the first filter whose id matches. The selection becomes null if no filter matches
        // or if the filter list was never set.
        selectedItem.value = newsList.value?.firstOrNull { id == it.id }
    }

    /** The name of the news section on screen. */
    val newsName: String
        get() = secondItemsState.value?.name.orEmpty()

    /** The section's news categories, offered as filters. */
    fun setFilters(filters: List<FilterModel>) {
        newsList.value = filters
    }

    fun selectFilter(id: Long?) = selectById(id)

    /** Reloads the news of the chosen category; null shows every category. */
    fun applyFilter(filter: FilterModel?) {
        // The filter id must be set before the refresh so that the reload uses the new category.
        newsDataSourceFactory.filterId = filter?.id
        newsDataSourceFactory.refresh()
    }
}
