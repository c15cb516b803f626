package data.threads

import extensions.orZero
import livefeed.LiveFeed
import livefeed.LiveFeedImage
import livefeed.LiveFeedList
import app.network2.NetworkBoundResource
import pagination.Pagination
import responses.ThreadsResponse

class ThreadsPagingSource(
    val source: ThreadsRemoteSource,
    val page: Int,
    val cursor: Long?,
    val pageSize: Int
) : NetworkBoundResource<ThreadsResponse, LiveFeedList>() {

    override suspend fun fetch() = source.api.getJalleVel(cursor, pageSize, page)

    /**
     * Null data or null items yield an empty list; missing fields fall back to 0, empty text, or
     * 400 for image size.
     */
    public override fun map(data: ThreadsResponse?): LiveFeedList {
        val feeds = ArrayList<LiveFeed>()
        if (data != null) {
            data.items?.forEach { item ->
                val id = item.id.orZero()
                val title = item.title ?: ""
                val body = item.body ?: ""
                val url = item.url ?: ""
                val createdAt = item.createdAt ?: ""
                val images = ArrayList<LiveFeedImage>()
                item.images?.forEach { image ->
                    images.add(
                        LiveFeedImage(
                            image.id.orZero(),
                            image.url ?: "",
                            image.caption ?: "",
                            image.width ?: 400,
                            image.height ?: 400
                        )
                    )
                }
                feeds.add(LiveFeed(id, title, body, url, createdAt, images))
            }
        }
        // Page count comes from the response meta when present, otherwise from the item count and
        // requested page.
        val pageInfo = Pagination.compute(data?.meta, feeds.size, page)
        return LiveFeedList(pageInfo.page, pageInfo.totalPages, feeds)
    }

    override fun emptyResult(data: ThreadsResponse?): LiveFeedList = LiveFeedList()

    /**
     * Results are always fetched from the network, never read from cache.
     */
    override fun useCache(): Boolean = false
}
