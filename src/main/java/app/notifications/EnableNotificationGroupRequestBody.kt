/*
 * Request body that puts a NotificationGroupRequestBody under the JSON key "group".
 */
package app.notifications

import com.google.gson.annotations.SerializedName

data class EnableNotificationGroupRequestBody(
    @SerializedName("group") private val group: NotificationGroupRequestBody?
)
