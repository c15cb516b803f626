package app.notifications.repository

import kotlinx.coroutines.flow.FlowCollector
import app.school.cache.NotificationGroupEntity

// Emits the cached group with the given id, if there is one.
suspend fun NotificationGroupRepository.loadFromDb(
    downstream: FlowCollector<NotificationGroupEntity>,
    sid: Long
) {
    // A missing id emits nothing, so the collector may receive no value.
    val cached = notificationGroupsDao.getById(sid)
    if (cached != null) {
        downstream.emit(cached)
    }
}
