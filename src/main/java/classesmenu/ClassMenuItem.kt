package classesmenu

/**
 * One class of the classes menu with its unread badge count.
 */
data class ClassMenuItem(
    val id: String = "",
    val name: String = "",
    val badgesCount: Int = 0
) {
    /**
     * Read-only alias of name; declared in the body, so it is not part of equals, hashCode or
     * copy.
     */
    val className: String
        get() = name

    val badgeCount: Int
        get() = badgesCount
}
