/*
 * Renders a participant as "first last"; toParticipant uses it to name a guardian's wards.
 */
package mapper

import app.chat.dto.ParticipantDTO

object UserNameFormatter : Function1<ParticipantDTO, CharSequence> {
    override fun invoke(userName: ParticipantDTO): CharSequence {
        return "${userName.firstName} ${userName.lastName}"
    }
}
