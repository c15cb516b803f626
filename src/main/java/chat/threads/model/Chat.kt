/*
 * Holds one chat thread for a thread list. Every field except isFlagged and wards has a default,
 * so those two must always be passed. unreadMessages defaults to true, and flagDetails defaults to
 * a fresh FlagDetailsDTO rather than null.
 */
package chat.threads.model

import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO

data class ChatThread(

    val id: String = "",

    val termId: String = "",

    val classId: String = "",

    val channel: String = "",

    val title: String = "",

    val attachmentCount: String = "",

    val lastMessageSent: String = "",

    val participants: List<ChatParticipant> = emptyList(),

    val lastMessageSentAt: String = "",

    val unreadMessages: Boolean = true,

    val unreadMessagesCount: Int = 0,

    val totalParticipants: Int = 0,

    val flaggedMessageCount: Int = 0,

    val isFlagged: Boolean,

    val flagDetails: FlagDetailsDTO? = FlagDetailsDTO(),

    val wards: List<String>,

    val sentBy: String = "",
)
