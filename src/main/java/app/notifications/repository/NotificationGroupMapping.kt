package app.notifications.repository

import app.mapper.DomainMapper
import app.notifications.model.NotificationModel
import app.school.cache.NotificationGroupEntity

// The mapping of a cached notification group to its domain model, under the name the repository
// uses.

/** The domain model of a cached group. */
fun DomainMapper.toModel(entity: NotificationGroupEntity?): NotificationModel = toDomain(entity)
