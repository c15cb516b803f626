/*
 * Picks the drawable and string resources for a class section menu entry, and maps badge types to
 * the section they count toward. createClassSectionMenu reads the section's type, selects an icon
 * and a name resource for it, and packs them with the given count into a ClassSectionMenuUI.
 */
package app.classmenu

import app.rooms.model.RoomsSectionModel
import app.rooms.model.RoomsSectionType
import app.badges2.BadgeType
import com.branelor.clevelansc.R

object ClassSectionMenuFactory {

    /**
     * Both ids are declared without values, and each branch of the when assigns both exactly once,
     * which the compiler checks.
     */
    fun createClassSectionMenu(post: RoomsSectionModel, status: Int): ClassSectionMenuUI {
        val nameRes: Int
        val iconRes: Int

        when (post.type) {
            RoomsSectionType.MESSAGES   -> {
                iconRes = R.drawable.ic_messages
                nameRes = R.string.messages
            }
            RoomsSectionType.CLASSWORK  -> {
                iconRes = R.drawable.ic_assignments
                nameRes = R.string.classwork
            }
            RoomsSectionType.MATERIALS  -> {
                iconRes = R.drawable.ic_documents
                nameRes = R.string.materials
            }
            RoomsSectionType.STREAMS    -> {
                iconRes = R.drawable.ic_streams
                nameRes = R.string.streams
            }
            RoomsSectionType.CLASS_INFO -> {
                iconRes = R.drawable.ic_class_info
                nameRes = R.string.class_info
            }
            RoomsSectionType.BEHAVIOR   -> {
                iconRes = R.drawable.ic_happy
                nameRes = R.string.behavior_title
            }
            else ->{
                // Section types not listed above get 0 for both ids, the same values as
                // ClassSectionMenuUI's defaults.
                iconRes = 0
                nameRes = 0
            }
        }

        // The status argument is stored as the entry's badgeCount.
        return ClassSectionMenuUI(nameRes, iconRes, status, post.type)
    }

    // The section a class badge counts for.
    fun mapToSectionType(type: BadgeType): RoomsSectionType = when (type) {
        // This when is used as an expression and has no else branch, so it must name every
        // BadgeType to compile.
        BadgeType.STREAM -> RoomsSectionType.STREAMS
        BadgeType.CLASSWORK -> RoomsSectionType.CLASSWORK
        BadgeType.MATERIALS -> RoomsSectionType.MATERIALS
        BadgeType.MESSAGES -> RoomsSectionType.MESSAGES
        BadgeType.BEHAVIOR -> RoomsSectionType.BEHAVIOR
    }
}
