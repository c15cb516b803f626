/*
 * Only isChecked is mutable, so a group's checked state can change in place.
 */
package app.school.cache

data class NotificationGroupEntity(
    val id: Long = 0,
    val name: String? = null,
    var isChecked: Boolean = false,
    val orgId: Long = 0,
)
