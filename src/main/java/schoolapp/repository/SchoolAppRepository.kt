/*
 * Keeps one locally stored notification-device row in step with the device registration API. The
 * DAO row is the shared state: updateSchoolNotificationsDeviceFCMToken and
 * createDeviceIfNotCreated insert or patch it, and schoolNotificationDevice reacts to each
 * emission of it by registering when needed, writing the server's ids back and emitting the mapped
 * device. registerErasedDevice runs the same registration once, on demand, and reports the outcome
 * through UiState. The "new_notification_device" preference is set to true when a changed token or
 * a device id mismatch is seen.
 */
package schoolapp.repository

import app.db.organization.UserDao
import app.network2.getResource
import app.school.cache.NotificationDeviceEntity
import common.DispatchersProvider
import devices.network.DeviceApi
import feature.flags.EncryptedPrefs
import feature.flags.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import model.SchoolAppDevice
import extensions.isNotNullOrEmpty

class SchoolAppRepository(
    private val schoolAppAPI: DeviceApi,
    private val schoolAppDao: UserDao,
    private val mapper: SchoolAppMapper,
    private val preferences: EncryptedPrefs,
    private val dispatchers: DispatchersProvider,
    private val scope: CoroutineScope
) {

    /**
     * Each emission of the stored row is handled in turn. A null row is mapped and emitted as it
     * is, with no API call.
     */
    val schoolNotificationDevice: Flow<SchoolAppDevice?> = flow {
        schoolAppDao
            .getUserFlow()
            .collect { userEntity ->

                userEntity?.let {
                    val deviceRequest = mapper.toSchoolAppDevice(userEntity)

                    // Registration is attempted only when both fcmToken and phoneUUID are
                    // non-empty; otherwise device is null, and the id comparison below uses -1.
                    val device = if (deviceRequest.fcmToken.isNotNullOrEmpty() && deviceRequest.phoneUUID.isNotNullOrEmpty()) getResource { schoolAppAPI.createDevice(deviceRequest.sku, mapper.toDeviceRequest(deviceRequest)) } else null

                    // The stored device id differs from the one returned by the API (-1 when there is none)
                    if (deviceRequest.deviceId != (device?.data?.deviceToken?.id ?: -1L) && deviceRequest.fcmToken.isNotNullOrEmpty() && deviceRequest.phoneUUID.isNotNullOrEmpty()) {
                        // The flag is set before the API result is checked, so it is also true
                        // when the registration failed.
                        preferences.putBoolean("new_notification_device", true)
                        if (device is UiState.Success) {
                            val schoolAppDevice = mapper.toSchoolAppDevice(device.data)

                            // Writes the server-assigned ids into the row, then re-reads it so the
                            // emitted device reflects what is stored rather than the raw response.
                            schoolAppDao.updateUserStatus(
                                deviceId = schoolAppDevice.deviceId,
                                receiveNotifications = schoolAppDevice.receiveNotifications,
                                id = schoolAppDevice.id,
                            )

                            val userEntity = schoolAppDao.getUser()

                            emit(mapper.toSchoolAppDevice(userEntity))
                        } else {
                            // When the registration failed, the locally mapped request is emitted
                            // unchanged.
                            emit(deviceRequest)
                        }
                    } else {
                        emit(deviceRequest)
                    }
                } ?: emit(mapper.toSchoolAppDevice(userEntity))
            }
    }

    /**
     * Registers the stored row once. If no row exists, the flow completes without emitting
     * anything.
     */
    fun registerErasedDevice(): Flow<UiState<SchoolAppDevice?>> = flow {

        val device = mapper.toSchoolAppDevice(
            schoolAppDao.getUser() ?: return@flow
        )

        when (val response = getResource { schoolAppAPI.createDevice(device.sku, mapper.toDeviceRequest(device)) }) {
            is UiState.Success -> {
                val schoolAppDevice = mapper.toSchoolAppDevice(response.data)
                schoolAppDao.updateUserStatus(
                    deviceId = schoolAppDevice.deviceId,
                    receiveNotifications = schoolAppDevice.receiveNotifications,
                    id = schoolAppDevice.id,
                )

                emit(
                    UiState.Success(
                        data = mapper.toSchoolAppDevice(
                            schoolAppDao.getUser()
                        )
                    )
                )
            }
            else -> {
                // Any result that is not a Success becomes an Error that carries the local device
                // as its data.
                emit(UiState.Error(data = device))
            }
        }
    }

    /**
     * A null token is ignored. The work is launched on the injected scope, so the caller does not
     * wait for the save.
     */
    fun updateSchoolNotificationsDeviceFCMToken(token: String?) {
        scope.launch {
            token?.let {

                // Passes the stored phoneUUID and sku when a row exists, so they are kept as they
                // are; empty strings are used only when a new row is inserted.
                val storedUser = schoolAppDao.getUser()
                createDeviceIfNotCreated(
                    phoneUUID = if (storedUser != null) storedUser.phoneUUID else "",
                    fcmToken = it,
                    sku = if (storedUser != null) storedUser.sku else ""
                ).let { notificationDeviceEntity ->

                    // Update the device token if it's not null and
                    // it's different from what we have
                    if (
                        notificationDeviceEntity?.fcmToken == token
                    ) {
                        // We don't need to update it
                        return@let null
                    } else {
                        // For example, a stored fcmToken "a" and a new token "b" differ, so "b"
                        // passes on, the flag is set and "b" is saved.
                        token
                    }
                }?.also { newToken ->
                    preferences.putBoolean("new_notification_device", true)
                    schoolAppDao.saveToken(newToken)
                }
            }
        }
    }

    /**
     * Makes sure a row exists and returns it as re-read from the DAO. A new row stores a null
     * fcmToken as "". An existing row gets only its phoneUUID and sku updated, and only when
     * either differs, so its fcmToken is never changed here.
     */
    suspend fun createDeviceIfNotCreated(
        phoneUUID: String?,
        sku: String?,
        fcmToken: String?
    ): NotificationDeviceEntity? {
        val userEntity = schoolAppDao.getUser()

        if (userEntity == null) {
            schoolAppDao.insertUser(
                NotificationDeviceEntity(
                    phoneUUID = phoneUUID,
                    sku = sku,
                    fcmToken = fcmToken ?: ""
                )
            )
        } else if (userEntity.phoneUUID != phoneUUID || userEntity.sku != sku) {

            schoolAppDao.updatePhoneUuidAndSku(
                phoneUUID = phoneUUID,
                sku = sku,
            )
        }

        return schoolAppDao.getUser()
    }
}
