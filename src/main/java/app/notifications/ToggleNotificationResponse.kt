package app.notifications

import ep.c_2

/**
 * Defaults to false when absent, but the type still admits null.
 */
data class ToggleNotificationResponse(
    @c_2("success") val isSuccess: Boolean? = false,
)
