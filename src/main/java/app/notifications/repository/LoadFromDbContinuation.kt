package app.notifications.repository

import kotlinx.coroutines.flow.FlowCollector
import app.school.cache.NotificationGroupEntity

// Emits the cached group with the given id, if there is one.
suspend fun NotificationsRepository.loadFromDb(
    downstream: FlowCollector<NotificationGroupEntity>,
    sid: Long
) {
    // A missing id emits nothing, so the collector may receive no value.
    val cached = groupsDao.getById(sid)
    if (cached != null) {
        downstream.emit(cached)
    }
}
