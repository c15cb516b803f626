package app.feed

/**
 * The banner image on top of the home feed; an empty url shows none.
 */
data class FeedBanner(val imageUrl: String = "")
