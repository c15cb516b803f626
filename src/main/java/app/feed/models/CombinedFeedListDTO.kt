/*
 * Gson wrapper that pairs the combined_feeds list with a meta LinksContainer. Both default to
 * null.
 */
package app.feed.models

import app.remote.dto.LinksContainer
import com.google.gson.annotations.SerializedName

data class CombinedFeedListDTO(
    @SerializedName("combined_feeds")
    val combinedFeeds: List<CombinedFeedDTO>? = null,

    @SerializedName("meta")
    val meta: LinksContainer? = null
)
