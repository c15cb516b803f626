package classesmenu

/**
 * A parent's child (ward) as the classes menu shows it; a ward is a student user, so its id is
 * also its user id.
 */
data class Ward(
    val id: String = "",
    val name: String = "",
    val color: String = ""
) {
    /**
     * Same value as id; it is not part of equals, hashCode or copy.
     */
    val userId: String
        get() = id
}
