package app.feed

import app.events.model.EventUi
import app.menu.Menu

/**
 * The home screen's combined content: events, feed records, menus and the school's location.
 */
data class CombinedFeedData(
    val events: List<EventUi> = emptyList(),
    val feeds: List<CombinedFeed> = emptyList(),
    val menus: List<Menu> = emptyList(),
    val locationInfo: LocationInfo = LocationInfo()
) {
    // The names the home feed observer reads: the banner, the feed items and the payment menus.
    val banner: FeedBanner get() = FeedBanner()
    /**
     * The banner above is always a new FeedBanner with an empty url, so no banner shows; this list
     * is feeds itself.
     */
    val combinedList: List<CombinedFeed> get() = feeds
    /**
     * All menus are returned as payments, with no filtering.
     */
    val payments: List<Menu> get() = menus
}

/**
 * One feed record of the combined feed, with missing strings as "".
 */
data class CombinedFeed(
    val id: Long = 0L,
    val title: String = "",
    val description: String = "",
    val subject: String = "",
    val category: String = "",
    val url: String = "",
    val author: String = "",
    val source: String = "",
    val note: String = "",
    val link: String = "",
    val type: String = "",
    val attachments: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
    val status: String = ""
) {
    /** Text shown after the title of an article in the home feed. */
    val subtitle: String get() = description
    /** HTML body of a live feed post. */
    val html: String get() = description
    /** Picture of an article, "" when it has none. */
    val newsImageUrl: String get() = attachments.firstOrNull().orEmpty()
    /** Picture of a live feed post, "" when it has none. */
    val liveImageUrl: String get() = attachments.firstOrNull().orEmpty()
}

/**
 * The school's coordinates as text.
 */
data class LocationInfo(
    val latitude: String = "",
    val longitude: String = ""
)
