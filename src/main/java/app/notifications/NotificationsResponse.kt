package app.notifications

import ep.c_2

/**
 * Groups are null, not empty, when the key is absent.
 */
data class NotificationsResponse(
    @c_2("groups") val groups: List<GroupResponse>? = null,
)
