/*
 * Fills in the NetworkBoundResource steps for notification groups. The API response becomes domain
 * models, which are saved to the cache with each group's checked flag carried over. The cache is
 * observed and mapped back to models.
 */
package app.notifications.repository

import app.network2.NetworkBoundResource
import app.notifications.model.NotificationModel
import app.notifications.NotificationsResponse
import app.school.cache.NotificationGroupEntity
import extensions.orFalse
import extensions.orZero

/**
 * Fetches the notification groups, keeping each group's checked state from the cache.
 */
class NotificationGroupsFetcher(private val repository: NotificationGroupRepository) :
    NetworkBoundResource<List<NotificationModel>, NotificationsResponse, List<NotificationGroupEntity>>() {

    override fun loadFromDb() = repository.notificationGroupsDao.observeAll()

    /**
     * A null response or null group list gives an empty list; missing ids and names fall back to
     * the orZero and orEmpty defaults.
     */
    override fun processResponse(response: NotificationsResponse?): List<NotificationModel> =
        response?.groups.orEmpty().map {
            NotificationModel(
                id = it.id.orZero(),
                name = it.name.orEmpty(),
                orgId = it.orgId.orZero()
            )
        }

    override fun mapToEntities(list: List<NotificationGroupEntity>): List<NotificationModel> =
        repository.mapper.toDomainList(list)

    override suspend fun fetchFromApi() = repository.notificationsAPI.loadGroups(repository.studentId)

    override suspend fun saveCallResult(groups: List<NotificationModel>) {
        repository.groups.value = groups
        val existingGroups = repository.notificationGroupsDao.getAll() ?: emptyList()
        val entities = groups.map {
            // A group with no cached entry of the same id starts unchecked; for example, a new
            // group with id 7 is stored with isChecked false.
            val isChecked = existingGroups.find { s -> s.id == it.id }?.isChecked.orFalse()
            NotificationGroupEntity(id = it.id, name = it.name, isChecked = isChecked, orgId = it.orgId)
        }
        // The cached rows are read above before this delete, which would otherwise lose their
        // checked flags; groups absent from the response drop out of the cache.
        repository.notificationGroupsDao.deleteAll()
        repository.notificationGroupsDao.insertAll(entities)
    }
}
