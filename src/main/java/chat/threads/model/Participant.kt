package chat.threads.model

/**
 * guardians nests the same type, so a participant can hold its own guardians.
 */
data class Participant(

    val id: String = "",

    val userId: String = "",

    val firstName: String = "",

    val lastName: String = "",

    val avatarUrl: String = "",

    val email: String = "",

    val participantType: String = "",

    val guardians: List<Participant> = emptyList(),

    val wards: String = ""
)
