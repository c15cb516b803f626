/*
 * Builds a StudentOverview from a room-details request wrapped in getResource and converts the
 * resulting UiState into a StudentOverviewResult. Student fields fall back to empty strings, the
 * balance goes through orZero, and incentives fall back to an empty list.
 */
package app.pbis.usecases

import extensions.orZero
import app.network2.getResource
import behavior.dto.StudentOverview
import feature.flags.UiState
import app.rooms.remote.RoomsRemoteApi
import pbis.mapping.toIncentives

class StudentOverviewUseCaseImpl(
    private val repository: RoomsRemoteApi,
) : StudentOverviewUseCase {

    override suspend fun fetchStudentOverview(
        classId: String,
        studentId: String,
    ): StudentOverviewUseCase.StudentOverviewResult {
        return when (val response =
            getResource { repository.fetchRoomDetails(classId, studentId) }) {
            is UiState.Success -> {
                // Success is returned even when data or student is null. The overview then holds
                // only empty strings, the orZero balance and no incentives.
                StudentOverviewUseCase.StudentOverviewResult.Success(
                    StudentOverview(
                        personId = response.data?.student?.personId ?: "",
                        firstName = response.data?.student?.firstName ?: "",
                        lastName = response.data?.student?.lastName ?: "",
                        email = response.data?.student?.email ?: "",
                        avatarUrl = response.data?.student?.avatarUrl ?: "",
                        userId = response.data?.student?.userId ?: "",
                        balance = response.data?.student?.balance.orZero(),
                        incentives = response.data?.incentives?.toIncentives() ?: emptyList(),
                    ),
                )
            }

            is UiState.Error -> {
                // Only the error message is carried; unlike the notes use case, no error code
                // reaches the caller.
                StudentOverviewUseCase.StudentOverviewResult.Failure(response.message)
            }

            else -> {
                // Any other UiState becomes Failure with an empty message.
                StudentOverviewUseCase.StudentOverviewResult.Failure("")
            }
        }
    }
}
