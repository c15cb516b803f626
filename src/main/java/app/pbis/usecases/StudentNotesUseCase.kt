/*
 * Loads a student's notes within a class and reports either the notes or an error code with its
 * message through a sealed result.
 */
package app.pbis.usecases

import behavior.dto.PbisNote

interface StudentNotesUseCase {
    suspend fun fetchStudentNotes(classId: String, studentId: String): StudentNotesResult

    sealed interface StudentNotesResult {
        data class Success(val notes: List<PbisNote>) : StudentNotesResult
        data class Error(val code: Int, val errorMsg: String) : StudentNotesResult
    }

}
