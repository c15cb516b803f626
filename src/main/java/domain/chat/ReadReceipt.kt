/*
 * Records which participant read something and the readAt string.
 */
package domain.chat

import chat.threads.model.ChatParticipant

data class ReadReceipt(
    val participant: ChatParticipant = ChatParticipant(),
    val readAt: String = ""
)
