/*
 * Result of a toggle call; isSuccess is nullable, so callers must check for null as well as false.
 */
package app.notifications

import com.google.gson.annotations.SerializedName

data class ToggleNotificationResponse(
    @SerializedName("success") val isSuccess: Boolean? = false,
)
