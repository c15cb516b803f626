package assetdomain

import app.events.model.AssetListResponse
import app.util.BooleanUtils
import app.events.model.EventUi

/**
 * Turns a page of the events API into an AssetPage; a null response gives an empty page, missing
 * strings become "".
 */
class AssetMapper {
    fun mapEventListResponse(response: AssetListResponse?, page: Int): AssetPage {
        // A null events list also gives no events. An id that is not a whole number becomes 0.
        val events = response?.events.orEmpty().map { record ->
            EventUi(
                id = record.id?.toLongOrNull() ?: 0L,
                title = record.title.orEmpty(),
                venue = record.venue.orEmpty(),
                description = record.description.orEmpty(),
                allDay = BooleanUtils.toBooleanOrFalse(record.allDay),
                start = record.start.orEmpty(),
                end = record.end.orEmpty(),
                lat = record.latitude.orEmpty(),
                lng = record.longitude.orEmpty()
            )
        }
        val meta = response?.meta
        // Without meta, the count falls back to this page's size and the last value to the
        // requested page; 12 events on page 2 give AssetPage(events, 12, 2).
        return AssetPage(events, meta?.totalItems ?: events.size, meta?.totalPages ?: page)
    }
}
