/*
 * Fetches notes for the selected class and student and turns them into display rows in the view
 * model's state. Each note's date is formatted with the locale's pattern and its last two
 * characters are lowercased. The first note starts expanded. On success the state is updated with
 * status Back; on an error result the state is left as it was.
 */
package app.behavior.ui

import locale.AppLocale
import app.pbis.usecases.StudentNotesUseCase.StudentNotesResult
import app.behavior.ui.BehaviorViewModel.BehaviorAction
import app.ui.AppUtils
import app.ui.state.PbisNoteUI
import kotlinx.coroutines.flow.update

/**
 * Reads its inputs from the view model and writes results back into that view model's viewState.
 */
class LoadStudentNotesCoroutine(private val viewModel: BehaviorViewModel) {

    suspend operator fun invoke() {
        with(viewModel) {
            // Both ids are read once before the fetch; a selection change during the call is not
            // picked up.
            val classId = classesRepository.selectedClass.value.content.id
            val studentId = roomsInfoRepository.selectedStudent.value.studentId

            // The Error branch is empty, so a failed fetch leaves the notes and status unchanged.
            when (val result = fetchStudentNotesUseCase.fetchStudentNotes(classId, studentId)) {
                is StudentNotesResult.Success -> {


                    // update performs an atomic read-modify-write and may rerun this lambda if the
                    // state changes meanwhile, so the mapping is done inside it without side
                    // effects.
                    viewState.update { currentState ->
                        val notes = result.notes.map { note ->
                            val formattedDate = AppUtils.formatDateWithPattern(note.createdAt, AppLocale.getInstance().datePattern)
                            // Lowercase the trailing AM/PM marker
                            val am = formattedDate.substring(formattedDate.length - 2).lowercase()
                            // Example: "03/04 2:15 PM" keeps "03/04 2:15 " and appends "pm".
                            val date = formattedDate.substring(0,
                                formattedDate.length - 2) + am
                            // indexOf finds the note's position in the fetched list, so the note
                            // at the head of the result is expanded and the rest start collapsed.
                            PbisNoteUI(
                                id = note.id,
                                teacherId = note.author.userId,
                                body = note.note,
                                date = date,
                                isExpanded = result.notes.indexOf(note) == 0
                            )
                        }

                        // Other fields of the current state are preserved; only the status and the
                        // notes change.
                        currentState.copy(
                            viewStatus = BehaviorAction.Back,
                            notes = notes
                        )
                    }
                }

                is StudentNotesResult.Error -> {
                }
            }
        }
    }


}
