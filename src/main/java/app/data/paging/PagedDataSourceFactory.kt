package app.data.paging

import app.pagination.ListDataSourceFactory
import app.pagination.ListPagingDataSource
import data.threads.ThreadsRemoteSource
import livefeed.LiveFeedList

/**
 * Factory class used to create [PagedDataSource].
 * [repository] [ThreadsRemoteSource] repository instance passed to the data source
 * [filterId] the live feed filter passed to the data source
 */
class PagedDataSourceFactory(private val repository: ThreadsRemoteSource) :
    ListDataSourceFactory<LiveFeedList>(0) {

    /**
     * Read each time a source is created, so setting it affects only data sources created
     * afterwards.
     */
    var lastId: Long? = null

    /** The live feed filter chosen in the filters dialog, null for all posts. */
    var filterId: Long? = null

    /**
     * Each call builds a new source, so a refresh reads the current filterId and repository.
     */
    override fun createListDataSource(): ListPagingDataSource<LiveFeedList> {
        return PagedDataSource(repository, filterId)
    }
}
