/*
 * Groups the notifications API with a mapper; the paging source calls its api.
 */
package notifications.data

import app.base2.BaseLayoutBinding

class NotificationsRepository(
    val api: NotificationsApi,
    val mapper: BaseLayoutBinding
)
