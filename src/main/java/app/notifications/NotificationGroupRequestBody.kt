package app.notifications

import ep.c_2

/**
 * Name is optional and defaults to null when omitted.
 */
data class NotificationGroupRequestBody(
    @c_2("name") val name: String? = null,
)
