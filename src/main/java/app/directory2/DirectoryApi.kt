/*
 * Declares the Retrofit calls for a section's staff directory: a paged listing and a text search.
 * Both return the raw Response, so callers can check the status before reading the body. Retrofit
 * leaves out null query values.
 */
package app.directory2

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import staff.StaffDirectoryResponse

interface DirectoryApi {
    @GET("v2/s/[section_id]/directories.json")
    suspend fun getDirectories(
        @Query("filter_id") filterId: Long? = null,
        @Query("page_no") page: Int? = null,
        @Query("page_size") pageSize: Int? = null
    ): Response<StaffDirectoryResponse>

    /**
     * Search takes no page or page-size parameters.
     */
    @GET("v2/s/[section_id]/directories/search")
    suspend fun searchDirectories(
        @Query("filter_id") filterId: Long? = null,
        @Query("q") searchText: String
    ): Response<StaffDirectoryResponse>
}
