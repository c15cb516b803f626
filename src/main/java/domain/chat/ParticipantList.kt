/*
 * Wraps a list of chat participants, which is empty by default.
 */
package domain.chat

import chat.threads.model.ChatParticipant

data class ParticipantList(
    val participants: List<ChatParticipant> = listOf()
)
