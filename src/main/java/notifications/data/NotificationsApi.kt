package notifications.data

import lu.a0_2
import nu.f_2
import nu.t_2
import vb.NotificationsResponse

interface NotificationsApi {

    /**
     * The section placeholder in the path is used exactly as written.
     */
    @f_2("v2/s/[section_id]/notifications.json")
    suspend fun fetchNotifications(
        @t_2("page_no") pageNumber: Int?,
        @t_2("page_size") pageSize: Int?
    ): a0_2<NotificationsResponse>
}
