package devices.model

import com.google.gson.annotations.SerializedName

/** The registered device; its device_token id is the id the app stores as deviceId. */
data class DeviceResponse(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("phone_uuid") val phoneUUID: String? = null,
    @SerializedName("sku") val sku: String? = null,
    @SerializedName("receive_notifications") val receiveNotifications: Boolean? = null,
    @SerializedName("device_token") val deviceToken: DeviceToken? = null,
) {
    /**
     * id is the only field here without a null default. The outer deviceToken may still be null,
     * so reading it needs a safe call.
     */
    data class DeviceToken(
        @SerializedName("id") val id: Long,
        @SerializedName("token") val token: String? = null,
    )
}
