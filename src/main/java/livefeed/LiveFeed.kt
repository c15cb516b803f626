package livefeed

import model.BaseModel

/**
 * Every property has a default, so a no-argument constructor exists; id is passed up to BaseModel.
 */
data class LiveFeed(
    override val id: Long = 0,
    val status: String = "",
    val author: String = "",
    val time_ago: String = "",
    val avatar: String = "",
    val live_feed_images: List<LiveFeedImage> = emptyList()
) : BaseModel(id) {
    /** The community the post was made in; 0 when unknown. */
    var filterId: Long = 0
}
