/*
 * Loads one student's overview within a class and reports the StudentOverview on success or an
 * error message on failure through a sealed result.
 */
package app.pbis.usecases

import behavior.dto.StudentOverview

interface StudentOverviewUseCase {
    suspend fun fetchStudentOverview(classId: String, studentId: String): StudentOverviewResult

    sealed interface StudentOverviewResult {
        data class Success(val data: StudentOverview) : StudentOverviewResult
        data class Failure(val error: String) : StudentOverviewResult
    }
}
