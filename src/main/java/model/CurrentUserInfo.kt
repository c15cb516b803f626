/*
 * Every field defaults to an empty string, so constructing with no arguments gives an all-empty
 * user. equals, hashCode and copy come from the data class.
 */
package model

/**
 * The signed-in rooms user as the whoami endpoint describes it.
 */
data class CurrentUserInfo(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val avatar: String = "",
    val link: String = "",
    val title: String = "",
    val department: String = "",
    val filterColor: String = "",
    val fullName: String = "",
    val clientId: String = "",
    val entityType: String = ""
) {
    /**
     * userId is another name for id and is read anew on each access.
     */
    val userId: String
        get() = id
}
