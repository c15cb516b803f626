/*
 * Formats a participant as first name, one space, then last name.
 */
package mapper

import app.chat.dto.ParticipantDTO

object FullNameFormatter : Function1<ParticipantDTO, CharSequence> {
    override fun invoke(it: ParticipantDTO): CharSequence {
        return (it.firstName + " " + it.lastName)
    }
}
