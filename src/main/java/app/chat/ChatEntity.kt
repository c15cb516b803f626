package app.chat

/**
 * One row of the `chats` table: a chat thread as last stored. Text fields may be null when a
 * column holds NULL; the unread flag and count change when the thread is read.
 */
data class ChatEntity(
    val id: String = "",
    val termId: String? = null,
    val classId: String? = null,
    val channel: String? = null,
    val title: String? = null,
    val attachmentCount: Int = 0,
    val lastMessageSent: String? = null,
    val lastMessageSentAt: String? = null,
    var unreadMessages: Boolean = false,
    var unreadMessagesCount: Int = 0,
    val totalParticipants: Int = 0,
    val flaggedMessageCount: Int = 0,
    val isFlagged: Boolean = false,
    val wards: List<String> = emptyList(),
    val sentBy: String? = null,
)
