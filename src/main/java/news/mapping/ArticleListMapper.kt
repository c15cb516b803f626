/*
 * Maps notification models one to one, in order, into Notification entities. A null list gives an
 * empty list, and a null name becomes an empty string.
 */
package news.mapping

import app.model.Notification
import app.notifications.model.NotificationModel

object ArticleListMapper {

    @JvmStatic
    fun toEntities(notificationModels: List<NotificationModel>?): List<Notification> {

        return notificationModels?.let {
            return notificationModels.map {
                Notification(
                    it.id,
                    it.name ?: "",
                    it.isChecked,
                    it.orgId
                )
            }
        } ?: emptyList()
    }
}
