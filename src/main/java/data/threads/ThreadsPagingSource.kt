/*
 * Fetches one page of live feed posts from the threads API and maps the response into a
 * LiveFeedList, filling gaps with empty strings, zeros or fallbacks. The three overrides plug into
 * NetworkOnlyResource: fetchFromNetwork supplies the raw response, fromCloud converts its body,
 * and fromDisk turns a null value into an empty list.
 */
package data.threads

import extensions.orZero
import livefeed.LiveFeed
import livefeed.LiveFeedImage
import livefeed.LiveFeedList
import jallevel.dto.ThreadsResponse
import network.NetworkOnlyResource
import retrofit2.Response

/**
 * One page of live feed posts; results are always fetched from the network, never read from cache.
 */
class ThreadsPagingSource(
    val source: ThreadsRemoteSource,
    val page: Int,
    val cursor: Long?,
    val pageSize: Int
) : NetworkOnlyResource<LiveFeedList, ThreadsResponse>() {

    /**
     * cursor, page and pageSize go to the API unchanged, and cursor may be null.
     */
    override suspend fun fetchFromNetwork(): Response<ThreadsResponse> = source.api.fetchJalleVel(cursor, page, pageSize)

    public override fun fromCloud(data: ThreadsResponse): LiveFeedList {
        val feeds = ArrayList<LiveFeed>()
        if (data != null) {
            data.items?.forEach { item ->
                val id = item.id.orZero()
                val title = item.title ?: ""
                val body = item.body ?: ""
                val url = item.url ?: ""
                val createdAt = item.createdAt ?: ""
                val images = ArrayList<LiveFeedImage>()
                // A missing image width or height falls back to 400, and the caption becomes
                // alt_text.
                item.images?.forEach { image ->
                    images.add(
                        LiveFeedImage(
                            id = image.id.orZero(),
                            url = image.url ?: "",
                            alt_text = image.caption ?: "",
                            width = image.width ?: 400,
                            height = image.height ?: 400
                        )
                    )
                }
                feeds.add(LiveFeed(id, title, body, url, createdAt, images))
            }
        }
        // Without meta, totalPages falls back to the requested page, so page 3 reports 3 pages,
        // and totalCount falls back to the number of items mapped here.
        val totalPages = data.meta?.totalPages ?: page
        val totalCount = data.meta?.totalItems ?: feeds.size
        return LiveFeedList(liveFeed = feeds, totalPages = totalPages, totalCount = totalCount)
    }

    /**
     * A null value yields an empty LiveFeedList rather than null.
     */
    override fun fromDisk(data: LiveFeedList?): LiveFeedList = data ?: LiveFeedList()

}
