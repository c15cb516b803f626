/*
 * Creates StreamsDataSource instances that share one repository and mapper.
 */
package app.streams.pagination

import app.feed.ui.PostFilter
import app.feed.ui.AttachmentListMapper
import app.pagination.ListDataSourceFactory
import app.stream.model.StreamList
import app.feed.ui.StreamItemUI
import app.streams.data.StreamRepository

class StreamsDataSourceFactory(
    private val repository: StreamRepository,
    private val mapper: AttachmentListMapper
) : ListDataSourceFactory<StreamList>(1) {
    /**
     * Read each time a source is created; sources built earlier keep the filter they were given.
     */
    var listType = PostFilter.ALL_POSTS
    override fun createSecondaryDataSource() = StreamsDataSource(repository, mapper, listType)
}
