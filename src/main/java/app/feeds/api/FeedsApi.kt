/*
 * Retrofit endpoint loading one page of a section's combined feeds.
 */
package app.feeds.api

import app.feed.models.CombinedFeedListDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedsApi {

    /**
     * Retrofit leaves a null filter, page number or page size out of the query string.
     */
    @GET("v2/s/{section_id}/combined_feeds.json")
    suspend fun getCombinedFeeds(
        @Path("section_id") sectionId: Long,
        @Query("filter_id") filterId: Long?,
        @Query("page_no") pageNo: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<CombinedFeedListDTO>

}
