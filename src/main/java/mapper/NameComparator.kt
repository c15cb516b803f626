package mapper

import app.chat.dto.ParticipantDTO
import com.google.gson.internal.f_2

/**
 * Orders participants by first name only.
 */
class NameComparator : Comparator<ParticipantDTO> {
    override fun compare(o1: ParticipantDTO, o2: ParticipantDTO): Int {
        return f_2.g(o1.firstName, o2.firstName)
    }
}
