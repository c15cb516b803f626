/*
 * Orders participants by first name only; last names play no part.
 */
package mapper

import app.chat.dto.ParticipantDTO

class NameComparator : Comparator<ParticipantDTO> {
    override fun compare(o1: ParticipantDTO, o2: ParticipantDTO): Int {
        return compareValues(o1.firstName, o2.firstName)
    }
}
