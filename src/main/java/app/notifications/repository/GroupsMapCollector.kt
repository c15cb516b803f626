package app.notifications.repository

import app.notifications.model.NotificationModel
import app.school.cache.NotificationGroupEntity

/**
 * This Collector maps each collected list of cached entities to domain models
 * and passes them on downstream.
 */
@Suppress("UNCHECKED_CAST")
class GroupsMapCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<NotificationModel>>,
    private val repository: NotificationGroupRepository
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // value is a List<NotificationGroupEntity>
        val mapped = repository.mapper.toDomainList(value as List<NotificationGroupEntity>)
        downstream.emit(mapped)
    }
}
