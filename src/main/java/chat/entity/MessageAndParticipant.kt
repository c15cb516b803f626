/*
 * Pairs a message with its participant; either side may be null.
 */
package chat.entity

data class MessageAndParticipant(
    val message: MessageEntity?,
    val participant: ParticipantEntity?
)
