/*
 * Wraps a page of LiveFeed posts with page and item totals, which both default to 1, not 0.
 */
package livefeed

data class LiveFeedList(
    val liveFeed: List<LiveFeed> = emptyList(),
    val totalPages: Int = 1,
    val totalCount: Int = 1
)
