package assetdomain

import app.events.model.EventUi

/**
 * One loaded page of events: the events, how many items the list has and how many pages.
 */
data class AssetPage(
    val assets: List<EventUi> = emptyList(),
    val itemCount: Int = 0,
    val pageIndex: Int = 0
)
