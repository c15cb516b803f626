/*
 * Retrofit declaration fetching one page of live feed threads; a null filter_id leaves that query
 * parameter out.
 */
package app.jallevel.api

import jallevel.dto.ThreadsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface JalleVelApi{
    
    @GET("v2/s/[section_id]/live_feeds.json")
    suspend fun fetchJalleVel(
        @Query("filter_id") filter_id: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") page_size: Int,
    ): Response<ThreadsResponse>
}
