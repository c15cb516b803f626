/*
 * Fetches a student's notes by wrapping a room-members request in getResource. Each note becomes a
 * PbisNote with empty strings for missing fields, and the list is sorted with PbisNoteComparator.
 * Error states keep their code and message; other states become code 0.
 */
package app.pbis.usecases

import app.network2.getResource
import behavior.dto.PbisAuthor
import behavior.dto.PbisNote
import feature.flags.UiState
import app.rooms.remote.RoomsRemoteApi
import pbis.sorting.PbisNoteComparator

class StudentNotesUseCaseImpl(
    private val repository: RoomsRemoteApi,
) : StudentNotesUseCase {

    override suspend fun fetchStudentNotes(
        classId: String,
        studentId: String,
    ): StudentNotesUseCase.StudentNotesResult {
        return when (val response =
            getResource { repository.fetchRoomMembers(classId, studentId) }) {
            is UiState.Success -> {
                // A null response or a null notes list gives an empty list, which is still
                // returned as Success. Callers therefore see the same result as for a student with
                // no notes.
                StudentNotesUseCase.StudentNotesResult.Success(
                    (response.data?.notes?.map { note ->
                        PbisNote(
                            id = note.id ?: "",
                            classId = note.classId ?: "",
                            note = note.note ?: "",
                            author = PbisAuthor(
                                userId = note.author?.userId ?: "",
                                firstName = note.author?.firstName ?: "",
                                lastName = note.author?.lastName ?: "",
                                avatarUrl = note.author?.avatarUrl ?: "",
                            ),
                            createdAt = note.createdAt ?: "",
                        )
                    } ?: emptyList()).sortedWith(PbisNoteComparator()),
                )
            }

            is UiState.Error -> {
                StudentNotesUseCase.StudentNotesResult.Error(
                    code = response.errorCode,
                    errorMsg = response.message,
                )
            }

            else -> {
                // Any other UiState maps to code 0 with an empty message.
                StudentNotesUseCase.StudentNotesResult.Error(0, "")
            }
        }
    }
}
