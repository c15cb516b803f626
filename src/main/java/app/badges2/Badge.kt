/*
 * Pairs a count with the class id and badge type it belongs to.
 */
package app.badges2

data class Badge(
    val count: Int,
    val classId: String,
    val badgeType: BadgeType
)
