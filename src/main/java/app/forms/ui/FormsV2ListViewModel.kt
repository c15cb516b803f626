/*
 * Backs the forms list screen with a paged list of FormUI items, loaded through the injected
 * paging source factory, and exposes the currently selected school. Construction builds the paging
 * config and a Listing that ties the paged list to network and refresh state and to the factory's
 * refresh, retry and job-clearing actions. A new search text is stored on the factory and then
 * followed by a refresh. Clearing the view model cancels the factory's coroutine work.
 */
package app.forms.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import app.form.FormUI
import app.forms.paging.FormsPagingSourceFactory
import app.forms2.FormMapper
import app.models.SchoolsModel
import app.organization.OrganizationRepository
import app.pagination.Listing
import app.ui.NavigationViewModel
import app.utils.BooleanUtils
import kotlinx.coroutines.flow.filter
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

class FormsV2ListViewModel(
    organizationRepository: OrganizationRepository,
    val formsDataSourceFactory: FormsPagingSourceFactory,
    private val mapper: FormMapper
) : NavigationViewModel() {
    val organizationFlow: LiveData<SchoolsModel> = organizationRepository.selectedSchool
        .filter { school -> BooleanUtils.isValidId(school.id) }
        .asLiveData()

    private val listing: Listing<FormUI>
    val pagedList: LiveData<PagedList<FormUI>>

    init {
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(DEFAULT_PREFETCH_DISTANCE)
            .setPageSize(DEFAULT_PAGE_SIZE)
            .setInitialLoadSizeHint(DEFAULT_INITIAL_LOAD_SIZE_HINT)
            .build()
        @Suppress("UNCHECKED_CAST") // the sources hand out FormUI items typed as Any
        val livePagedList = LivePagedListBuilder(formsDataSourceFactory, config).build() as LiveData<PagedList<FormUI>>
        // switchMap resubscribes whenever the factory publishes a new source, so both states
        // follow the latest source rather than one that a refresh replaced.
        val networkState = formsDataSourceFactory.sourceLiveData.switchMap { it.networkState }
        val refreshState = formsDataSourceFactory.sourceLiveData.switchMap { it.refreshState }
        listing = Listing(
            livePagedList,
            networkState,
            refreshState,
            { formsDataSourceFactory.refresh() },
            { formsDataSourceFactory.retry() },
            { formsDataSourceFactory.clearCoroutineJobs() }
        )
        pagedList = listing.pagedList
    }

    fun onFormQueryChanged(query: String) {
        // The query is set before refresh, so the refresh already sees the new search text.
        formsDataSourceFactory.search = query
        formsDataSourceFactory.refresh()
    }

    override fun onCleared() {
        listing.clearCoroutineJobs.invoke()
    }

    companion object {
        /**
         * With a page size of 30, prefetching starts 30 items before the end, and the first load
         * asks for 90 items.
         */
        private const val DEFAULT_PAGE_SIZE = 30
        private const val DEFAULT_PREFETCH_DISTANCE = DEFAULT_PAGE_SIZE
        private const val DEFAULT_INITIAL_LOAD_SIZE_HINT = DEFAULT_PAGE_SIZE * 3
    }
}
