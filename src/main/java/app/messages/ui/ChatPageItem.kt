package app.messages.ui

import chat.threads.model.ChatParticipant

/**
 * One row of the messages list: a chat thread with what the row shows of it.
 */
data class ChatPageItem(
    val chatThreadId: String = "",
    val title: String = "",
    val lastMessageSent: String = "",
    val lastMessageSentAt: String = "",
    val unreadMessagesCount: Int = 0,
    val participants: List<ChatParticipant> = emptyList(),
    val totalParticipants: Int = 0,
    val flaggedMessageCount: Int = 0,
    val isFlagged: Boolean = false,
    val wards: List<String> = emptyList(),
    val sentBy: String = ""
) {
    /**
     * Zero or a negative count reads as no unread messages.
     */
    val hasUnreadMessages: Boolean get() = unreadMessagesCount > 0
}
