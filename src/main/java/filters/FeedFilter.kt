package filters

import app.models.FilterModel

/**
 * A feed's selected community ([filterId]) and the local filters chosen for it.
 */
data class FeedFilter(
    val filterId: Long = 0,
    val type: FeedType = FeedType.NEWS,
    val filters: List<FilterModel> = emptyList()
)
