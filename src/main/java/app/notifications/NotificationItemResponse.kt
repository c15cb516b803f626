package app.notifications

import com.google.gson.annotations.SerializedName

/**
 * One entry of a section's notifications list.
 */
data class NotificationItemResponse(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("source") val source: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("time") val time: String? = null,
)
