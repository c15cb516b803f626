package bf

import contacts.Participant

/**
 * One chat thread of the messages list, with its participants as the list shows them.
 */
data class MessageThreadItem(
    val id: String,
    val title: String,
    val attachmentCount: String,
    val lastMessageSentAt: String,
    val unreadMessagesCount: Int,
    val participants: List<Participant>,
    val lastMessageSent: String,
    val totalParticipants: Int,
    val flaggedMessageCount: Int,
    val isFlagged: Boolean,
    val wards: List<String>,
    val sentBy: String
)
