package devices.model

import com.google.gson.annotations.SerializedName

/** Body of the device registration call; the sku goes in the query string. */
data class DeviceRequest(
    @SerializedName("phone_uuid") val phoneUUID: String?,
    @SerializedName("fcm_token") val fcmToken: String?,
)
