/*
 * Turns cached notification-group entities into NotificationModel values, filling a null name with
 * an empty string and passing the other fields through BooleanUtils.
 */
package app.mapper

import app.notifications.model.NotificationModel
import app.school.cache.NotificationGroupEntity
import app.util.BooleanUtils

object DomainMapper {
    fun toDomain(entity: NotificationGroupEntity?): NotificationModel {
        return NotificationModel(
            id = BooleanUtils.orZero(entity?.id),
            name = entity?.name ?: "",
            isChecked = BooleanUtils.orFalse(entity?.isChecked),
            orgId = BooleanUtils.orZero(entity?.orgId)
        )
    }

    fun toDomainList(list: List<NotificationGroupEntity>?): List<NotificationModel> {
        return list?.mapNotNull { toDomain(it) } ?: emptyList()
    }
}
