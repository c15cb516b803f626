/*
 * Fetches calendar events, optionally filtered by event type ids, and reduces the response to the
 * keys of its events map, wrapped in CalendarDates.
 */
package calendar

import app.models.FilterModel
import app.network2.NetworkBoundResource
import calendar2.CalendarDates
import retrofit2.Response

class CalendarPagingSource(
    private val apiHolder: CalendarApiHolder,
    private val events: List<FilterModel>,
    private val pageSize: Int
) : NetworkBoundResource<CalendarDates, CalendarResponse, CalendarDates>() {
    override suspend fun fetchFromApi(): Response<CalendarResponse> {
        // Ids are joined into one bracketed list, e.g. ids 3 and 7 give "[3,7]"; with no filters,
        // eventTypeIds is sent as null.
        val eventIdsString = if (events.isNotEmpty()) {
            events.map { it.id }.joinToString(",", "[", "]")
        } else {
            null
        }
        return apiHolder.calendarAPI.getEvents(
            eventTypeIds = eventIdsString,
            pageSize = pageSize
        )
    }

    /**
     * A null response, or a missing data or events map, yields an empty CalendarDates.
     */
    override fun processResponse(response: CalendarResponse?): CalendarDates =
        response
            ?.data()
            ?.events()
            ?.keys?.toList()
            .orEmpty()
            .let { CalendarDates(it) }

    override fun mapToEntities(response: CalendarDates): CalendarDates =
        response?.dates.orEmpty()
            .let { CalendarDates(it) }

    override fun shouldFetch(): Boolean = false
}
