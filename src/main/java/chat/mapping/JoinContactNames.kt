/*
 * Joins a participant's first and last name with a single space.
 */
package chat.mapping

import chat.entity.ParticipantEntity

object JoinContactNames : (ParticipantEntity) -> String {

    override fun invoke(participant: ParticipantEntity): String {
        return listOf(participant.firstName, participant.lastName).joinToString(" ")
    }
}
