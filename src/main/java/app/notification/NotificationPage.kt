package app.notification

/**
 * One page of notifications with the page and item totals.
 */
data class NotificationPage(
    val totalPages: Int = 0,
    val totalCount: Int = 0,
    val notifications: List<Notification> = emptyList()
)
