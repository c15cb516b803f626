/*
 * Participant profile with names, email, avatar, type, userId and wards; every field defaults to
 * an empty string.
 */
package chat.entity

data class ParticipantEntity(

    val id: String = "",

    val firstName: String = "",

    val lastName: String = "",

    val email: String = "",

    val avatarUrl: String = "",

    val type: String = "",

    val userId: String = "",

    val wards: String = ""
    )
