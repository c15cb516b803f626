package app.notifications.repository

import app.notifications.ToggleNotificationResponse
import app.notifications.model.NotificationModel
import feature.flags.UiState
import app.school.cache.NotificationGroupEntity
import feature.flags.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Process the response of the toggle call: on success emit the groups from the given flow,
 * otherwise update the cached checked state and emit the cached group.
 */
suspend fun NotificationGroupSource.processResponse(
    downstream: kotlinx.coroutines.flow.FlowCollector<UiState<NotificationModel>>,
    upstream: Flow<NotificationGroupEntity>?,
    networkResource: Resource<ToggleNotificationResponse>,
    repository: NotificationGroupRepository,
    groupId: Long,
    isOptimistic: Boolean
) {
    when (networkResource) {
        is Resource.Success -> {
            if (upstream != null) {
                // The toggle result is saved before collecting, so the cache read sees it.
                saveToggleResult()
                upstream.collect(ProcessResponseCollector(downstream, this))
            } else {
                // No cache flow to read from: emit an empty model
                downstream.emit(UiState.Success(NotificationModel()))
            }
        }
        else -> {
            // On any non-success result the cached flag is set from isOptimistic: true checks the
            // group, false unchecks it.
            if (isOptimistic) {
                repository.notificationGroupsDao.checkGroup(groupId)
            } else {
                repository.notificationGroupsDao.uncheckGroup(groupId)
            }
            val cached = repository.notificationGroupsDao.getById(groupId)
            // A failed call still emits a success, built from the cached group read back after the
            // flag update.
            downstream.emit(UiState.Success(repository.mapper.toDomain(cached)))
        }
    }
}
