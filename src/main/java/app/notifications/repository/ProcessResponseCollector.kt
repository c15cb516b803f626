/*
 * Turns each cached group entity it receives into a domain model with the source repository's
 * mapper, and emits it downstream wrapped in UiState.Success.
 */
package app.notifications.repository

import app.school.cache.NotificationGroupEntity
import app.notifications.model.NotificationModel
import feature.flags.UiState

/**
 * Collector helper to unwrap entity -> domain and emit UiState.Success.
 */
@Suppress("UNCHECKED_CAST")
class ProcessResponseCollector<T>(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<UiState<NotificationModel>>,
    private val toggler: NotificationGroupSource
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only NotificationGroupEntity values may be emitted here; any other value throws
        // ClassCastException.
        val entity = value as NotificationGroupEntity
        val domain = toggler.repository.mapper.toDomain(entity)
        downstream.emit(UiState.Success(domain))
    }
}
