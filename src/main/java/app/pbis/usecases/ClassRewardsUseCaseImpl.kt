/*
 * Loads class rewards by wrapping a room fetch in getResource and mapping the resulting UiState to
 * a ClassRewardsResult.
 */
package app.pbis.usecases

import app.network2.getResource
import feature.flags.UiState
import app.rooms.remote.RoomsRemoteApi
import pbis.mapping.toIncentives

class ClassRewardsUseCaseImpl(
    private val repository: RoomsRemoteApi,
) : ClassRewardsUseCase {

    override suspend fun fetchClassRewards(classId: String): ClassRewardsUseCase.ClassRewardsResult {
        return when (val response = getResource { repository.fetchSchoolRooms(classId) }) {
            is UiState.Success -> {
                // Missing data or missing reward incentives still give Success, with an empty list
                // rather than Failure.
                ClassRewardsUseCase.ClassRewardsResult.Success(
                    response.data?.rewardIncentives?.toIncentives() ?: emptyList()
                )
            }

            is UiState.Error -> {
                ClassRewardsUseCase.ClassRewardsResult.Failure(response.message)
            }

            else -> {
                // Any UiState other than Success or Error becomes a Failure with an empty message.
                ClassRewardsUseCase.ClassRewardsResult.Failure("")
            }
        }
    }
}
