/*
 * Summary of one chat thread: ids, title, last message, participants and counters. Every field has
 * a default. unreadMessages defaults to true, and lastMessageSent defaults to a Message with
 * status 0.
 */
package domain.chat

import chat.threads.model.ChatParticipant
import com.branelor.chat.message_thread.provider.domain.models.Message

data class ChatThread(
    val id: String = "",
    val termId: String = "",
    val classId: String = "",
    val channel: String = "",
    val title: String = "",
    val attachmentCount: String = "",
    val lastMessageSent: Message = Message(status = 0),
    val participants: List<ChatParticipant> = listOf(),
    val unreadMessages: Boolean = true,
    val unreadMessagesCount: Int = 0,
    val totalParticipants: Int = 0,
    val flaggedMessageCount: Int = 0
)
