package app.notifications.repository

import feature.flags.UiState
import kotlinx.coroutines.flow.map
import app.db.organization.ScheduleDao
import app.mapper.DomainMapper
import notifications.data.NotificationsApi
import app.notifications.model.NotificationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationGroupRepository(
        val notificationsAPI: NotificationsApi,
        val notificationGroupsDao: ScheduleDao,
        val mapper: DomainMapper,
        val studentId: Long
) {
    /**
     * Starts as an empty list so observers receive a value before any load.
     */
    private val _groups = MutableStateFlow(emptyList<NotificationModel>())
    val groups = _groups

    suspend fun loadGroups(): List<NotificationModel> {
        // A null result from the DAO yields an empty list, never null.
        val mapped = notificationGroupsDao.getByCheckedState(true)?.map {
            mapper.toModel(it)
        }
        return mapped ?: emptyList()
    }

    /**
     * useFlow is always false here, so the base class handles the fetch result.
     */
    fun createGroupFlow(groupName: String, lookupId: Long, since: Long,
                        groupScoped: Boolean): Flow<NotificationModel> {
        return NotificationGroupSource(
                groupScoped, this, lookupId, false, since, groupName
        ).asFlow
    }

    /** The push groups from the server, kept in the local store with their checked state. */
    fun fetchGroups(): Flow<UiState<List<NotificationModel>>> = NotificationGroupsFetcher(this).flow

    /** Enables a push group for the device [deviceId] on the server and in the local store. */
    fun subscribeToGroup(name: String, groupId: Long, deviceId: Long, groupScoped: Boolean): Flow<UiState<NotificationModel>> =
        createGroupFlow(name, groupId, deviceId, groupScoped).map { UiState.Success(it) }

    /** The push groups in the local store, again each time the store changes (a group turned on or off). */
    val storedGroups: Flow<List<NotificationModel>>
        get() = notificationGroupsDao.observeAll().map { mapper.toDomainList(it) }

    fun setGroups(groups: List<NotificationModel>) {
        _groups.value = groups
    }
}
