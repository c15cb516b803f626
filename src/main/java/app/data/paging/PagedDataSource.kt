package app.data.paging

import app.pagination.ListPagingDataSource
import data.threads.ThreadsPagingSource
import data.threads.ThreadsRemoteSource
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import livefeed.LiveFeedList

/**
 * Paged datasource used to load [LiveFeedList] data page by page
 * [repository] [ThreadsRemoteSource] repository instance used to load the pages
 * [id] the live feed filter's id, sent as filter_id (null for all posts)
 */
class PagedDataSource constructor(
    private val repository: ThreadsRemoteSource,
    private val id: Long?
) : ListPagingDataSource<LiveFeedList>() {
    /**
     *Retrieve data for the required page
     *[offset] Offset of the list for the required page.
     *[limit] Maximum size of the page's return value.
     */
    override fun fetchPage(
        offset: Int,
        limit: Int
    ): Flow<UiState<LiveFeedList>> =
        ThreadsPagingSource(repository, offset, id, limit).flow

    override fun mapToItems(
        data: LiveFeedList
    ): List<*> = data.liveFeed

    /**
     *Retrieve the start index from [data]
     */
    override fun getStartIndex(data: LiveFeedList): Int =
        data.totalCount

    /**
     *Retrieve the total count from [data]
     */
    override fun getTotalCount(data: LiveFeedList): Int =
        data.totalPages
}
