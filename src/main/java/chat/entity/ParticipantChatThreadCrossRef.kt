/*
 * Links one user to one chat thread by their ids.
 */
package chat.entity

data class ParticipantChatThreadCrossRef(
    val chatThreadId: String = "",

    val userId: String = ""
)
