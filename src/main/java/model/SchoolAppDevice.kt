package model

/**
 * The notification device as the app uses it: id is the local row (always 1), deviceId the
 * server's device token id, -1 while the device is not registered.
 */
data class SchoolAppDevice(
    val id: Long = 1,
    val deviceId: Long = -1,
    val receiveNotifications: Boolean = false,
    val phoneUUID: String? = "",
    val sku: String = "",
    val fcmToken: String? = "",
)
