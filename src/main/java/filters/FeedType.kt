package filters

/**
 * The feed a set of local filters belongs to.
 */
enum class FeedType {
    /**
     * Each value keys its own set of local filters. NEWS is the default in FeedFilter.
     */
    NEWS,
    EVENTS,
    ATHLETICS,
    LIVE_FEED
}
