/*
 * Fetches one combined feed page from the network only and turns each entry into a list model.
 * fetchFromNetwork supplies the raw response, and fromCloud maps it entry by entry.
 */
package app.feed.source

import app.feed.models.CombinedFeedDTO
import app.feed.models.CombinedFeedListDTO
import app.feeds.api.FeedsApi
import com.branelor.media.news.ui.model.NewsUI
import livefeed.LiveFeed
import livefeed.LiveFeedImage
import model.BaseModel
import network.NetworkOnlyResource
import retrofit2.Response

/**
 * One page of the combined feed of a section: live feed entries (source "live_feeds", or with
 * live feed images) become [LiveFeed] posts, every other entry a [NewsUI] article.
 */
class CombinedFeedPage(
    private val api: FeedsApi,
    private val sectionId: Long,
    private val filterId: Long?,
    private val page: Int,
    private val pageSize: Int
) : NetworkOnlyResource<List<BaseModel>, CombinedFeedListDTO>() {

    /**
     * A null filterId is passed straight to the API call.
     */
    override suspend fun fetchFromNetwork(): Response<CombinedFeedListDTO> =
        api.getCombinedFeeds(sectionId, filterId, page, pageSize)

    /**
     * A response without a list yields an empty page.
     */
    override fun fromCloud(cloud: CombinedFeedListDTO): List<BaseModel> =
        cloud.combinedFeeds.orEmpty().map { it.toModel() }

    /**
     * A non-null image list decides the type even when it is empty: an entry with source "news"
     * and liveFeedImages [] becomes a LiveFeed with no images.
     */
    private fun CombinedFeedDTO.toModel(): BaseModel =
        if (source == "live_feeds" || liveFeedImages != null) {
            // The post text prefers contentText, falls back to content, and then to "".
            LiveFeed(
                id = id ?: 0L,
                status = contentText ?: content.orEmpty(),
                author = author.orEmpty(),
                time_ago = timeAgo.orEmpty(),
                avatar = authorAvatar.orEmpty(),
                live_feed_images = liveFeedImages.orEmpty().map {
                    // Missing image ids and sizes become 0, and missing strings become "".
                    LiveFeedImage(it.id ?: 0L, it.url.orEmpty(), it.caption.orEmpty(), it.height ?: 0, it.width ?: 0)
                }
            )
        } else {
            // Title and content are passed through as they are and may be null.
            NewsUI(
                id = id ?: 0L,
                title = title,
                content = content,
                content_text = contentText.orEmpty(),
                time_ago = timeAgo.orEmpty(),
                author = author.orEmpty(),
                author_avatar = authorAvatar.orEmpty(),
                cover_image = coverImage.orEmpty(),
                link = link.orEmpty(),
                gallery_images = galleryImages.orEmpty()
            )
        }
}
