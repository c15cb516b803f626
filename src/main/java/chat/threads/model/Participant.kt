/*
 * Describes a chat participant; guardians holds further ChatParticipant entries, so the type
 * nests.
 */
package chat.threads.model

data class ChatParticipant(

    val id: String = "",

    val userId: String = "",

    val firstName: String = "",

    val lastName: String = "",

    val avatarUrl: String = "",

    val email: String = "",

    val participantType: String = "",

    val guardians: List<ChatParticipant> = emptyList(),

    val wardsForFilter: String = ""
)
