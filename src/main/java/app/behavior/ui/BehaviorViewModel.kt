/*
 * Holds the state of the behavior screen: its tabs, rewards, student, notes and incentive log. The
 * initial state picks tabs by the user's role and starts the rewards load in the background.
 * LoadRewardsCoroutine and LoadStudentNotesCoroutine are handed this view model. loadStudentNotes
 * waits until viewStatus has left DataLoaded before starting the notes load. handleAction rewrites
 * the notes list so only the toggled note can stay expanded.
 */
package app.behavior.ui

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ui.StatefulViewModel
import app.auth.repository.AuthRepository
import app.pbis.usecases.ClassRewardsUseCase
import app.pbis.usecases.StudentNotesUseCase
import app.pbis.usecases.StudentOverviewUseCase
import app.rooms.model.ClassModel
import app.ui.state.BehaviorTab
import app.ui.state.BehaviorTabsSetup
import app.ui.state.PbisIncentiveUI
import app.ui.state.PbisNoteUI
import app.ui.state.PbisStudentUI
import app.ui.state.RedeemableRewardUI
import app.wards.WardsRepository
import common.DispatchersProvider
import com.branelor.clevelansc.R
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.StudentNotesFragment
import com.branelor.pbis.behavior.StudentOverviewFragment
import feature.flags.Event
import feature.flags.UiState
import app.classes.ClassesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BehaviorViewModel(
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val roomsInfoRepository: WardsRepository,
    val fetchClassRewardsUseCase: ClassRewardsUseCase,
    val fetchStudentNotesUseCase: StudentNotesUseCase,
    val fetchStudentOverviewUseCase: StudentOverviewUseCase,
    private val dispatchersProvider: DispatchersProvider
) : StatefulViewModel<BehaviorViewModel.ViewState, Any, BehaviorViewModel.ViewEffect>() {

    /**
     * Keeps only non-null class events whose class name is not empty. The flow becomes LiveData,
     * which collects only while it is observed.
     */
    private val validStudent = (
        classesRepository.selectedClass
    ).filterNotNull().filterInvalidStudents().asLiveData()

    /**
     * Also starts the rewards load on the io dispatcher; its result arrives later through
     * modifyState and replaces viewStatus with Refresh.
     */
    // The tabs of the screen, kept so the pager is set up even when a later state replaced DataLoaded.
    var tabsSetup: BehaviorTabsSetup? = null

    override fun getInitialState(): ViewState {
        // The load is launched before the tabs are built, so it may already be running on the io
        // dispatcher when this state is returned.
        viewModelScope.launch(dispatchersProvider.io) { loadRewardsCoroutine() }
        // Guardians get three tabs, with notes in the middle. Every other user gets only overview
        // and activity log.
        val tabs = if (authRepository.userState.value.isGuardian()) {
            arrayListOf(
                BehaviorTab(R.string.student_overview, StudentOverviewFragment()),
                BehaviorTab(R.string.notes_tab_title, StudentNotesFragment()),
                BehaviorTab(R.string.activity_log_tab_title, BehaviorActivityLogFragment())
            )
        } else {
            arrayListOf(
                BehaviorTab(R.string.student_overview, StudentOverviewFragment()),
                BehaviorTab(R.string.activity_log_tab_title, BehaviorActivityLogFragment())
            )
        }
        // The setup is stored in tabsSetup and also wrapped in DataLoaded.
        return ViewState(viewStatus = BehaviorAction.DataLoaded(BehaviorTabsSetup(tabs).also { tabsSetup = it }))
    }

    /**
     * Drops events whose class has an empty name.
     */
    private fun Flow<Event<ClassModel>>.filterInvalidStudents() =
        filter { it.content.className.isNotEmpty() }

    // Loads the notes of the selected student into the state (the notes tab), once the rewards
    // load has started from its fresh state, which would otherwise drop notes that came first.
    suspend fun loadStudentNotes() {
        // If the current state is already past DataLoaded, first returns at once. Otherwise it
        // suspends until such a state is emitted.
        viewState.first { it.viewStatus !is BehaviorAction.DataLoaded }
        LoadStudentNotesCoroutine(this).invoke()
    }

    private suspend fun loadRewardsCoroutine() {

        LoadRewardsCoroutine(this).invoke(viewModelScope)
    }

    fun handleAction(action: ToggleNoteAction) {
        val toggledNote = action.note
        // For example, with notes 1, 2 and 3 and note 2 open, toggling note 3 to expanded leaves 3
        // open and collapses 1 and 2. Toggling it to collapsed closes all of them.
        viewState.update {
            viewState.value.copy(notes = it.notes.map { note ->
                when (note.id) {
                    toggledNote.id -> {
                        note.copy(isExpanded = toggledNote.isExpanded)
                    }

                    else -> note.copy(isExpanded = false)
                }
            })
        }
    }

    /**
     * The values viewStatus can take; only DataLoaded carries data.
     */
    sealed interface BehaviorAction {
        object Dismiss : BehaviorAction
        object Refresh : BehaviorAction
        class DataLoaded(val data: BehaviorTabsSetup) : BehaviorAction
        object Back : BehaviorAction
        object Reload : BehaviorAction
    }

    /**
     * A fresh state starts as Dismiss with no student and empty lists.
     */
    data class ViewState(
        val viewStatus: BehaviorAction = BehaviorAction.Dismiss,
        val rewardsList: List<RedeemableRewardUI> = emptyList(),
        val student: PbisStudentUI? = null,
        val notes: List<PbisNoteUI> = emptyList(),
        val incentiveList: List<PbisIncentiveUI> = emptyList(),
    )

    interface ViewEffect
}
