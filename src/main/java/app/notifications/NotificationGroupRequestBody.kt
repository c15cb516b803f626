/*
 * JSON object that carries only an optional group name.
 */
package app.notifications

import com.google.gson.annotations.SerializedName

data class NotificationGroupRequestBody(
    @SerializedName("name") val name: String? = null,
)
