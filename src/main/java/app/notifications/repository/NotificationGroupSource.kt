/*
 * Sends one enable request for a push group or a schedule and mirrors the result in the local
 * store. The groupScoped flag picks both the server call in fetchFromApi and the store update made
 * by updateStatus. lookupId keys the store row that loadFromDb reads. asFlow keeps only the
 * successful states of the inherited flow and unwraps their data.
 */
package app.notifications.repository

import app.network2.NetworkBoundResource
import app.notifications.ToggleNotificationResponse
import app.notifications.EnableNotificationGroupRequestBody
import app.notifications.NotificationGroupRequestBody
import app.notifications.model.NotificationModel
import app.school.cache.NotificationGroupEntity
import feature.flags.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import feature.flags.UiState
import retrofit2.Response

class NotificationGroupSource(
    val groupScoped: Boolean,
    val repository: NotificationGroupRepository,
    private val lookupId: Long,
    private val useFlow: Boolean,
    private val since: Long,
    private val groupName: String
) : NetworkBoundResource<NotificationModel, ToggleNotificationResponse, NotificationGroupEntity?>() {


    /**
     * The response body is never read: every response yields a blank NotificationModel.
     */
    override fun processResponse(response: ToggleNotificationResponse?): NotificationModel {
        return NotificationModel()

    }

    override fun mapToEntities(entity: NotificationGroupEntity?): NotificationModel {
        return repository.mapper.toModel(entity)

    }

    /**
     * With groupScoped, the group is enabled by groupName under since; otherwise the schedule
     * lookupId is enabled under since.
     */
    override suspend fun fetchFromApi(): Response<ToggleNotificationResponse> {
        return if (groupScoped) repository.notificationsAPI.enableGroup(
            since, EnableNotificationGroupRequestBody(
                group =
                NotificationGroupRequestBody(name = groupName)
            )
        ) else repository.notificationsAPI.enableSchedule(lookupId, since)

    }

    /**
     * Emits the store row once per collection and does not emit again when the store changes.
     */
    override fun loadFromDb(): Flow<NotificationGroupEntity?> {
        return flow {
            emit(repository.notificationGroupsDao.getById(lookupId))
        }
    }

    suspend fun handleFetchResult(
        collector: FlowCollector<NotificationModel?>,
        operation: Resource<ToggleNotificationResponse>
    ): Flow<NotificationModel?>? {
        // A flow is built only with useFlow. Running that flow updates the store and then emits a
        // blank model to the collector passed in, not to its own collector.
        return if (useFlow) {
            flow<NotificationModel?> {
                updateStatus()
                collector.emit(NotificationModel())
            }
        } else null

    }

    /** The enabled group, once the request succeeds. */
    val asFlow: Flow<NotificationModel>
        get() = flow.filterIsInstance<UiState.Success<NotificationModel>>().map { it.data }

    /** Marks the group enabled in the local store after the server accepted it. */
    suspend fun saveToggleResult() = updateStatus()

    override suspend fun saveCallResult(item: NotificationModel) {
        updateStatus()
    }

    /**
     * Checks the row lookupId when groupScoped, and unchecks it otherwise.
     */
    suspend fun updateStatus() {
        if (groupScoped)
            repository.notificationGroupsDao.checkGroup(lookupId)
        else repository.notificationGroupsDao.uncheckGroup(lookupId)
    }


}
