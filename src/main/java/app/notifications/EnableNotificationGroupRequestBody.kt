package app.notifications

import ep.c_2

/**
 * Wraps a group under the "group" key; the group itself may be null.
 */
data class EnableNotificationGroupRequestBody(
    @c_2("group") private val group: NotificationGroupRequestBody?
)
