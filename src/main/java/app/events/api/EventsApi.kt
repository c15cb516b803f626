package app.events.api

import app.events.model.AssetListResponse
import lu.a0_2
import nu.f_2
import nu.t_2

/**
 * Paged by page_no and page_size; a null filterId is left out of the query.
 */
interface EventsApi {

    @f_2(
        value = "v2/s/[section_id]/events.json"
    )
    suspend fun getEvents(
        @t_2("filter_id") filterId: Long?,
        @t_2("date") date: String,
        @t_2("page_no") page: Int,
        @t_2("page_size") pageSize: Int
    ): a0_2<AssetListResponse>
}
