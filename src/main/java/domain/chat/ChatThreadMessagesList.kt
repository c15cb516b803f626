/*
 * One page of thread messages with its participants. Empty tokens mean no neighbouring page is
 * known, and totalPages defaults to 1.
 */
package domain.chat

import chat.threads.model.ChatParticipant
import com.branelor.chat.message_thread.provider.domain.models.Message

data class ChatThreadMessagesList(
    val messages: List<Message> = listOf(),
    val nextPageToken: String = "",
    val previousPageToken: String = "",
    val totalCount: Int = 0,
    val totalPages: Int = 1,
    val participants: List<ChatParticipant> = listOf()
)
