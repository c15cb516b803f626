/*
 * Loads a class's rewards and one student's overview at the same time and publishes both into the
 * view model's state. It first emits an empty state with status Refresh. It then starts both
 * fetches as async children of the caller's scope and awaits their results. Only a successful
 * overview produces the Reload state, which holds the mapped rewards, the student and the sorted
 * incentives. If the overview fails, the Refresh state stays.
 */
package app.behavior.ui

import app.pbis.usecases.ClassRewardsUseCase.ClassRewardsResult
import app.pbis.usecases.StudentOverviewUseCase.StudentOverviewResult
import app.behavior.ui.BehaviorViewModel.BehaviorAction
import app.behavior.ui.BehaviorViewModel.ViewState as BehaviorViewState
import app.ui.state.CreatedAtDescComparator
import app.ui.state.PbisIncentiveUI
import app.ui.state.PbisStudentUI
import app.ui.state.RedeemableRewardUI
import common.toRewardValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Works entirely through the view model: it reads the view model's repositories and use cases and
 * writes its viewState.
 */
class LoadRewardsCoroutine(private val viewModel: BehaviorViewModel) {

    /**
     * Suspends until both fetches finish; any exception from either fetch is rethrown from its
     * await.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        with(viewModel) {
            // Start from a fresh state while the data loads
            viewState.emit(
                BehaviorViewState(
                    viewStatus = BehaviorAction.Refresh,
                )
            )
            // The selected class is read inside each async block, so the id is taken when that
            // block runs, not when invoke is called.
            val rewardsDeferred = coroutineScope.async {
                val classId = classesRepository.selectedClass.value.content.id
                fetchClassRewardsUseCase.fetchClassRewards(classId)
            }
            val studentOverview = coroutineScope.async {
                val classId = classesRepository.selectedClass.value.content.id
                // Guardians get the selected student's id; for anyone else takeIf yields null and
                // the signed-in user's own id is used below.
                val studentIdOrNull =
                    roomsInfoRepository.selectedStudent.value.studentId.takeIf { authRepository.userState.value.isGuardian() }
                fetchStudentOverviewUseCase.fetchStudentOverview(
                    classId, studentIdOrNull ?: roomsInfoRepository.userState.value.id
                )
            }

            // Both fetches are already running, so awaiting the overview first does not make the
            // rewards fetch wait.
            val overviewResult = studentOverview.await()
            val rewardsResult = rewardsDeferred.await()

            // With a failed overview nothing more is emitted, so the screen keeps the empty
            // Refresh state from the start.
            if (overviewResult is StudentOverviewResult.Success) {

                // A failed rewards fetch does not block the screen; it just shows no redeemable
                // rewards.
                val rewardsList = if (rewardsResult is ClassRewardsResult.Success) {
                    rewardsResult.data.map {
                        RedeemableRewardUI(
                            id = it.id, name = it.title, value = toRewardValue(it.value)
                        )
                    }
                } else {
                    emptyList()
                }

                // The display name joins first and last name with one space, e.g. "Ana" and "Ruiz"
                // become "Ana Ruiz".
                val student = PbisStudentUI(
                    userId = overviewResult.data.userId,
                    personId = overviewResult.data.personId,
                    avatar = overviewResult.data.avatarUrl,
                    name = "${overviewResult.data.firstName} ${overviewResult.data.lastName}",
                    balance = overviewResult.data.balance
                )

                val incentiveList = overviewResult.data.incentives.map {
                    PbisIncentiveUI(
                        id = it.id,
                        title = it.title,
                        value = it.value,
                        type = it.type,
                        icon = it.icon,
                        createdAt = it.createdAt
                    )
                }

                // Copying the current value keeps any other fields of the fresh Refresh state
                // while switching the status to Reload.
                viewState.value = viewState.value.copy(
                    viewStatus = BehaviorAction.Reload,
                    rewardsList = rewardsList,
                    student = student,
                    incentiveList = incentiveList.sortedWith(CreatedAtDescComparator())
                )
            }

        }
    }
}
