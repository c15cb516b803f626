/*
 * Wraps a flow of cached group lists so that each list reaches the collector as domain models,
 * converted by GroupsMapCollector through the repository's mapper.
 */
package app.notifications.repository

import kotlinx.coroutines.flow.Flow
import app.notifications.model.NotificationModel
import app.school.cache.NotificationGroupEntity

/**
 * Maps the cached group entities to domain models.
 */
class NotificationGroupsFlow(
    private val upstream: Flow<List<NotificationGroupEntity>>,
    private val repository: NotificationGroupRepository
) : Flow<List<NotificationModel>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<NotificationModel>>) {
        // Each call to collect starts a fresh collection of upstream.
        upstream.collect(GroupsMapCollector<List<NotificationGroupEntity>>(downstream = collector, repository = repository))
    }
}
