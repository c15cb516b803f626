/*
 * Fetches one notification page from the network with no cache and maps it to a NotificationPage.
 * The page number and size are fixed at construction.
 */
package notifications.data

import notifications.data.calculatePages
import retrofit2.Response
import app.network2.NetworkBoundResource
import network.NetworkOnlyResource
import app.notification.Notification
import app.notification.NotificationPage
import app.notifications.NotificationsResponse

class NotificationsPagingSource(
    private val repository: NotificationsRepository,
    private val pageSize: Int,
    private val pageNumber: Int
) : NetworkOnlyResource<NotificationPage, NotificationsResponse>() {

    /**
     * Returns a page built with 0, whatever localData holds.
     */
    fun emptyResult(localData: Any?) = NotificationPage(0)

    fun isCacheable() = false

    override suspend fun fetchFromApi(): Response<NotificationsResponse> {
        return repository.api.fetchNotifications(
            pageNumber = pageNumber,
            pageSize = pageSize
        )
    }

    override fun processResponse(result: NotificationsResponse?): NotificationPage {
        val notificationsList = mutableListOf<Notification>()
        // A null response or null item list yields an empty list, and a null source becomes an
        // empty message. The date and time are joined with one space, so "d" and "t" give "d t"; a
        // null part prints as "null".
        result?.let { notifResponse ->
            notifResponse.items?.let { notifications ->
                notifications.forEach { notification ->
                    notificationsList.add(
                        Notification(
                            message = notification.source ?: "",
                            date = String.format(
                                "%s %s",
                                notification.date,
                                notification.time
                            )
                        )
                    )
                }
            }
        }
        // The page count and item total come from calculatePages, given the response, the parsed
        // count and the page size.
        val (numPages, totalItems) = calculatePages(
            result,
            notificationsList.size,
            pageSize
        )
        return NotificationPage(
            numPages,
            totalItems,
            notificationsList
        )
    }
}
