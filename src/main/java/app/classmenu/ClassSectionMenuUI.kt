/*
 * Holds one section menu entry: name and icon resource ids, badge count and section type.
 */
package app.classmenu

import app.rooms.model.RoomsSectionType

data class ClassSectionMenuUI(
    val name: Int = 0,
    val icon: Int = 0,
    val badgeCount: Int = 0,
    val type: RoomsSectionType = RoomsSectionType.STREAMS
)
