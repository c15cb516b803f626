package app.notifications.repository

import app.db.organization.ScheduleDao
import app.mapper.DomainMapper
import app.notifications.model.NotificationModel
import app.school.cache.NotificationGroupEntity

// The notification groups store under the names the repository uses: the DAO declares its
// queries under other names (see NotificationGroupDao for what each runs).

/** The cached group with this id, or null. */
suspend fun ScheduleDao.getById(id: Long): NotificationGroupEntity? = loadSchedule(id)

/**
 * Runs the same query as getById; it is a second name for the repository.
 */
suspend fun ScheduleDao.getGroup(id: Long): NotificationGroupEntity? = loadSchedule(id)

/** Marks a group checked (subscribed). */
suspend fun ScheduleDao.checkGroup(id: Long) = getScheduleById(id)

/** Marks a group unchecked. */
suspend fun ScheduleDao.uncheckGroup(id: Long) = deleteScheduleById(id)

/**
 * Another name for checkGroup; it runs the same DAO call.
 */
suspend fun ScheduleDao.enableGroup(id: Long) = checkGroup(id)

/** The group turned off by its id (NotificationGroupSource without groupScoped, the API's PUT). */
suspend fun ScheduleDao.enableSchedule(id: Long) = uncheckGroup(id)

/** Every cached group, following changes. */
fun ScheduleDao.observeAll() = getScheduleFlow()

/** Every cached group. */
suspend fun ScheduleDao.getAll(): List<NotificationGroupEntity> = insertSchedule()

/**
 * Forwards to deleteSchedule.
 */
suspend fun ScheduleDao.deleteAll() = deleteSchedule()

/**
 * Passes the whole list to insertSchedules in one call.
 */
suspend fun ScheduleDao.insertAll(groups: List<NotificationGroupEntity>) = insertSchedules(groups)

/** The domain model of a cached group. */
fun DomainMapper.toModel(entity: NotificationGroupEntity?): NotificationModel = toDomain(entity)
