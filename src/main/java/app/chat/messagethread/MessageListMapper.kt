/*
 * Builds a flat participant list from the class attendees response: teachers first, then students,
 * then each student's guardians in student order. Every entry is mapped with the whole flattened
 * list, and a missing cached value becomes an empty ParticipantList.
 */
package app.chat.messagethread

import app.chat.dto.ParticipantDTO
import app.chat.dto.ParticipantListDTO
import domain.chat.ParticipantList
import network.NetworkOnlyResource
import retrofit2.Response

class MessageListMapper(private val repository: MessagesThreadRepository) : NetworkOnlyResource<ParticipantList, ParticipantListDTO>(
) {
    override fun fromCloud(dto: ParticipantListDTO): ParticipantList {
        val all: MutableList<List<ParticipantDTO>> = mutableListOf<List<ParticipantDTO>>()
            .also {
                it.add(dto?.teachers.orEmpty())
                it.add(dto?.students.orEmpty())
                // Guardians are added as one list per student, after all students, so their order
                // follows the students' order.
                dto?.students?.forEach { student -> it.add(student.guardians.orEmpty()) }
            }
        val participants = all.flatten()
        // Each participant is mapped with the full flattened list passed alongside it.
        return ParticipantList(participants.map {
            repository.mapper.toParticipant(it, participants)
        })
    }

    override fun fromDisk(data: ParticipantList?): ParticipantList = data ?: ParticipantList()

    override suspend fun fetchFromNetwork(): Response<ParticipantListDTO> = repository.api.getClassAttendees()
}
