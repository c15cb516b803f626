/*
 * Notification list payload; groups and items can both be null, so callers must handle missing
 * lists.
 */
package app.notifications

import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    @SerializedName("groups") val groups: List<GroupResponse>? = null,
    @SerializedName("items") val items: List<NotificationItemResponse>? = null,
)
