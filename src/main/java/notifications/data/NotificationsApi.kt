package notifications.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import app.notifications.EnableNotificationGroupRequestBody
import app.notifications.ToggleNotificationResponse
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

    /** The section's notification groups a student can follow. */
    @GET("v2/s/[section_id]/notifications.json")
    suspend fun loadGroups(@Query("student_id") studentId: Long): Response<NotificationsResponse>

    /** Subscribes the device to the group named in the body. */
    @POST("v1/devices/{device_id}/notification_groups.json")
    suspend fun enableGroup(
        @Path("device_id") deviceId: Long,
        @Body body: EnableNotificationGroupRequestBody
    ): Response<ToggleNotificationResponse>

    /** Turns one group of the device off by its id. */
    @PUT("v1/devices/{device_id}/notification_groups/{group_id}.json")
    suspend fun enableSchedule(
        @Path("group_id") groupId: Long,
        @Path("device_id") deviceId: Long
    ): Response<ToggleNotificationResponse>
}
