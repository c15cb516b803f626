package notifications.data

import app.notifications.NotificationsResponse

/**
 * The page and item totals of a notifications page. The response carries no page meta, so a full
 * page means one more may follow: (pages so far, items so far).
 */
fun calculatePages(response: NotificationsResponse?, itemCount: Int, pageSize: Int): Pair<Int, Int> {
    if (response == null) return 0 to 0
    // A pageSize of 0 or less counts as one page; for example, 50 items at size 50 give (2, 50).
    val pages = if (itemCount >= pageSize && pageSize > 0) 2 else 1
    return pages to itemCount
}
