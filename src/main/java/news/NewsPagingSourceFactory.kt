/*
 * Supplies the news paging list with data sources, passing 0 to the base factory. Each
 * createListDataSource call builds a NewsPagingSource that captures filterId as it is at that
 * moment.
 */
package news

import app.pagination.ListDataSourceFactory
import app.pagination.ListPagingDataSource
import app.news.NewsServices
import com.branelor.media.news.ui.mapper.NewsMapper
import media.news.state.NewsFeedState

class NewsPagingSourceFactory(
    private val repository: NewsServices,
    private val mapper: NewsMapper
): ListDataSourceFactory<NewsFeedState>(0) {

    /**
     * Read only when a source is created, so a change reaches only sources created afterwards.
     * Null is passed through as is.
     */
    var filterId = null as Long?

    override fun createListDataSource(): ListPagingDataSource<NewsFeedState> {
        return NewsPagingSource(repository, mapper, filterId)
    }
}
