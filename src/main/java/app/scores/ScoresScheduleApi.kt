/*
 * A Retrofit interface that requests one page of score schedules, filtered by ids and date.
 * Retrofit leaves a null page or page size out of the query.
 */
package app.scores

import app.scores.models.ScoresSchedulesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ScoresScheduleApi {
    @GET("v2/s/[section_id]/scores_schedules.json")
    suspend fun fetchScoresSchedules(
        @Query("filter_id") filter_ids: String,
        @Query("date") date: String,
        @Query("page_no") page: Int?,
        @Query("page_size") page_size: Int?,
    ): Response<ScoresSchedulesResponse>
}
