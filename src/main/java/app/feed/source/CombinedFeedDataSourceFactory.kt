package app.feed.source

import androidx.lifecycle.LiveData
import app.feeds.api.FeedsApi
import app.organization.OrganizationRepository
import app.pagination.ListDataSourceFactory
import app.pagination.ListPagingDataSource
import app.pagination.PagedSourceStates
import model.BaseModel

/**
 * Builds the combined feed sources of the selected section; [sourceItemId] is the selected filter,
 * read each time a source is created.
 */
class CombinedFeedDataSourceFactory(
    private val api: FeedsApi,
    private val organizationRepository: OrganizationRepository
) : ListDataSourceFactory<List<BaseModel>>(0) {

    /**
     * Only sources made after a change use the new value; the current source keeps the filter it
     * was built with.
     */
    var sourceItemId: Long? = null

    /**
     * With no selected page the section id falls back to 0.
     */
    override fun createListDataSource(): ListPagingDataSource<List<BaseModel>> =
        CombinedFeedDataSource(api, organizationRepository.selectedPage.value?.id ?: 0L, sourceItemId)

    /** The states of the newest source. */
    fun state(): LiveData<PagedSourceStates> = liveData
}
