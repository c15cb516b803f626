/*
 * Holds one page of notifications, with totals that default to one.
 */
package app.notification

data class NotificationsList(
    val notifications: List<Notification> = emptyList(),
    val totalPages: Int = 1,
    val totalCount: Int = 1
)
