/*
 * Every field has a default, so NotificationDeviceEntity() yields id 1, deviceId -1 and both flags
 * false.
 */
package app.school.cache

data class NotificationDeviceEntity(
    val id: Long = 1,
    val deviceId: Long = -1,
    val receiveNotifications: Boolean = false,
    val phoneUUID: String? = "",
    val sku: String? = "",
    val fcmToken: String = "",
    val syncWithServer: Boolean = false,
)
