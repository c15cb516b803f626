package app.menus.api

import app.menus.response.MenusResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Calls suspend and return the raw Response, so HTTP errors arrive as unsuccessful responses
 * instead of exceptions.
 */
interface DiningApi {
    /**
     * One page of the section's menus; a null filter id drops that query parameter.
     */
    @GET("v2/s/[section_id]/menus.json")
    suspend fun getMenus(
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<MenusResponse>
}
