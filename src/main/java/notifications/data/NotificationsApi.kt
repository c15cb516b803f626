package notifications.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import app.notifications.NotificationsResponse

interface NotificationsApi {

    /**
     * The section placeholder in the path is used exactly as written.
     */
    @GET("v2/s/[section_id]/notifications.json")
    suspend fun fetchNotifications(
        @Query("page_no") pageNumber: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<NotificationsResponse>
}
