/*
 * Declares two suspending overloads of getEvents against the same events endpoint: one pages
 * through an asset list by filter and date, and the other fetches calendar data.
 */
package app.events.api

import app.events.model.AssetListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface EventsApi {

    @GET(
        value = "v2/s/[section_id]/events.json"
    )
    /**
     * Retrofit drops a null filterId from the query string, so no filter_id is sent in that case.
     */
    suspend fun getEvents(
        @Query("filter_id") filterId: Long?,
        @Query("date") date: String,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<AssetListResponse>

    /** The days that have events, for the calendar; eventTypeIds is a list like "[5,9]". */
    @GET(
        value = "v2/s/[section_id]/events.json"
    )
    suspend fun getEvents(
        @Query("event_type_ids") eventTypeIds: String?,
        @Query("page_size") pageSize: Int
    ): Response<calendar.CalendarResponse>
}
