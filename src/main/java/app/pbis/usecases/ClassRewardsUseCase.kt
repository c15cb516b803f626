/*
 * Loads a class's reward incentives and reports either the incentive list or an error message
 * through a sealed result.
 */
package app.pbis.usecases

import behavior.dto.PbisIncentive

interface ClassRewardsUseCase {
    suspend fun fetchClassRewards(classId: String): ClassRewardsResult

    sealed interface ClassRewardsResult {
        data class Success(val data: List<PbisIncentive>) : ClassRewardsResult
        data class Failure(val error: String) : ClassRewardsResult
    }

}
