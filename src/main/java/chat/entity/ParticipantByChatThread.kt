/*
 * Groups a chat thread with its participants; the thread may be null.
 */
package chat.entity

import app.chat.ChatEntity

data class ParticipantByChatThread(
    val chatThread: ChatEntity?,

    val participants: List<ParticipantEntity>
)
