package schoolapp.repository

import app.school.cache.NotificationDeviceEntity
import devices.model.DeviceRequest
import devices.model.DeviceResponse
import model.SchoolAppDevice

/** Maps the stored device row and the device API's bodies to [SchoolAppDevice] and back. */
class SchoolAppMapper {

    /** Set once a write through an ExceptionCatchingSink with an ErrorFlagSetter has failed. */
    var failed: Boolean = false

    /**
     * A missing sku becomes an empty string. Every other field is copied as stored.
     */
    fun toSchoolAppDevice(entity: NotificationDeviceEntity): SchoolAppDevice = SchoolAppDevice(
        id = entity.id,
        deviceId = entity.deviceId,
        receiveNotifications = entity.receiveNotifications,
        phoneUUID = entity.phoneUUID,
        sku = entity.sku.orEmpty(),
        fcmToken = entity.fcmToken,
    )

    /**
     * Without its own JVM name this overload would clash with the non-null one, because both erase
     * to the same signature.
     */
    @JvmName("toSchoolAppDeviceOrNull")
    fun toSchoolAppDevice(entity: NotificationDeviceEntity?): SchoolAppDevice? =
        entity?.let { toSchoolAppDevice(it) }

    /** The id stays the local row's (1); a device registered by the server receives notifications. */
    fun toSchoolAppDevice(response: DeviceResponse): SchoolAppDevice = SchoolAppDevice(
        deviceId = response.deviceToken?.id ?: -1,
        receiveNotifications = response.receiveNotifications ?: true,
        phoneUUID = response.phoneUUID,
        sku = response.sku.orEmpty(),
        fcmToken = response.deviceToken?.token,
    )

    /**
     * Only the phone UUID and the FCM token are sent. The id, sku and notification flag are not.
     */
    fun toDeviceRequest(device: SchoolAppDevice): DeviceRequest =
        DeviceRequest(phoneUUID = device.phoneUUID, fcmToken = device.fcmToken)
}
