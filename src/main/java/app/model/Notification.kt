/*
 * A checkable notification whose base id comes from notificationId through orZero.
 */
package app.model

import extensions.orZero

data class Notification(
    val notificationId: Long?,
    val notificationName: String,
    var isChecked: Boolean,
    val orgId: Long
) : NamedItem(id = notificationId.orZero(), name = notificationName)
