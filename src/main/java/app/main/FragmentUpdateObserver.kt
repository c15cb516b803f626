/*
 * Routes observed values to several screens through one Observer, where index decides both what
 * target is cast to and how each value is read. A mismatched pairing fails with ClassCastException
 * at the cast. Index 0 drives MainActivity's sign-in flow from a UiState: it shows the progress
 * bar while loading, opens the rooms graph and starts badges and the push request on success, and
 * disconnects badges in every other state. The other indexes each run a short reaction: onboarding
 * animation, snackbar, keyboard, toolbar menu, map navigation, adapter lists, or forwarding stream
 * badges to StreamsViewModel.
 */
package app.main

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.isNullOrZero
import extensions.isTrue
import app.badges2.Badge as RoomUpdate
import app.badges2.BadgeType as RoomUpdateType
import app.stream.StreamsViewModel
import app.submit_assignment.binding.AbstractSubmitAssignmentBinding
import app.submit_assignment.binding.SubmitAssignmentFragmentBinding as SubmitAssignmentBinding
import app.ui.AppUtils
import app.ui.binding.ActivityMainBinding
import app.imageedit.binding.ImageEditActivityBinding
import app.ui.binding.SchoolsMenuFragmentBinding
import athletics.score.AthleticsScoreScheduleUI
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.clevelansc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment
import com.branelor.rooms.class_info.ui.ClassInfoFragment
import feature.flags.UiState

/**
 * Indexes 0 to 7 have their own branches, and every other index falls into the StreamsViewModel
 * branch, so an unlisted index must be paired with that target.
 */
class FragmentUpdateObserver(
    val index: Int,
    val target: Any
) : Observer<Any?> {
    /**
     * Covers the unchecked generic casts, such as List<Nothing>?, that are only checked up to the
     * raw type at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                val a = target as MainActivity
                // The cast is nullable, so a null value reaches the else branch and disconnects
                // the badge subscription like any state that is neither success nor loading.
                val s = value as UiState<*>?
                val progress = (a.binding as ActivityMainBinding).loading
                // Shown only while the state is loading
                var visibility = View.GONE
                when (s) {
                    is UiState.Success -> {
                        // Takes this branch when at least one pending value is present and
                        // shouldOpenRooms holds. For example, content "42" with a blank type and
                        // section 0 passes. The else-if below is reached only when this test
                        // failed, and it requires both content and type, so there it fails through
                        // shouldOpenRooms and only the class is selected.
                        if (!(a.mainViewModel.pendingContent.isBlank() &&
                                    a.mainViewModel.pendingContentType.isBlank() &&
                                    a.mainViewModel.pendingSection.isNullOrZero()) &&
                            a.mainViewModel.shouldOpenRooms.value.isTrue()
                        ) {
                            a.navController.setGraph(R.navigation.rooms_navigation_graph)
                            a.mainViewModel.selectFirstClass()
                        } else if (!a.mainViewModel.pendingContent.isBlank() &&
                            !a.mainViewModel.pendingContentType.isBlank()
                        )
                            a.mainViewModel.selectFirstClass()

                        // Signed in from the login or terms screen: the classes side opens, as
                        // the switch does for a signed-in user; after a sign-out the switch is
                        // still on the schools' side, and is turned by its own tap.
                        if (a.navController.currentDestination?.id in setOf(R.id.loginFragment, R.id.termsOfUseFragment)) {
                            val switch = (a.binding as ActivityMainBinding).appSwitch
                            if (!switch.isChecked) switch.performClick()
                            else {
                                // The switch is already checked, and a click would uncheck it, so
                                // the rooms graph and menu are set here directly instead.
                                a.navController.setGraph(R.navigation.rooms_navigation_graph)
                                a.mainViewModel.switchToRoomsMenu()
                            }
                        }
                        // Runs on every Success emission, and only there; every state that is
                        // neither success nor loading disconnects the same subscription below.
                        a.badgesNotifier.initSubscription(a.lifecycleScope)
                        a.requestPushPermission()
                    }
                    is UiState.Loading -> {
                        // Loading is the only case that leaves the progress bar visible.
                        visibility = View.VISIBLE
                    }
                    else -> {
                        a.badgesNotifier.badgeRepository.disconnectSubscription()
                        // Only an Error whose errorCode equals -1 switches to the login graph;
                        // other errors and null leave the navigation graph unchanged.
                        if ((s as? UiState.Error)?.errorCode == -1) {
                            a.navController.setGraph(R.navigation.login_nav_graph)
                        }
                    }
                }
                // Applied after the when, so every emission, null included, updates the bar.
                progress.visibility = visibility
            }
            1 -> {
                val a = target as SchoolsMenuFragment
                // The cast is non-null, so a null emission throws here.
                val s = value as Boolean
                when {
                    // Animates only when the value is true and the
                    // "subscribe_to_schools_button_tapped" preference reads false, which is also
                    // its default when absent. Without an animator yet, the start is deferred by
                    // posting it to tvOnboardingTap; otherwise it runs at once.
                    s == true && !a.viewModel.sharedPreferencesManager.sharedPreferences
                        .getBoolean("subscribe_to_schools_button_tapped", false) ->
                        if (a.animator == null)
                            (a.binding as SchoolsMenuFragmentBinding).tvOnboardingTap.post {
                                a.startAnimationIfNeeded()
                            }
                        else a.startAnimationIfNeeded()

                    // True after the button was tapped: the indicator is neither started nor
                    // hidden.
                    s == true -> {}

                    else ->
                        a.hideIndicator()
                }
            }
            2 -> {
                val a = target as SubmitAssignmentFragment
                val s = value as Int
                // The Int value goes unchanged to showResultSnackbar, anchored to the fragment's
                // root view.
                AppUtils.showResultSnackbar(
                    (a.binding as SubmitAssignmentBinding).root,
                    s,
                    maxLines = 2
                )
            }
            3 -> {
                val a = target as ViewAssignmentFragment
                // Any non-null value, true or false, hides the keyboard; only null is ignored.
                val s = value as Boolean?
                if (s != null) AppUtils.hideKeyboard(
                    (a.binding as AbstractSubmitAssignmentBinding).root,
                    null
                )
            }
            4 -> {
                val a = target as ImageEditorActivity
                val s = value as Boolean
                (a.binding as ImageEditActivityBinding).toolBar.apply {
                    // True disables delete, crop and rotate together, and false enables all three.
                    menu.findItem(R.id.delete_menu).isEnabled = !s
                    menu.findItem(R.id.crop_menu).isEnabled = !s
                    menu.findItem(R.id.rotate_menu).isEnabled = !s
                }
            }
            5 -> {
                val a = target as AthleticsFragment
                val s = value as AthleticsScoreScheduleUI
                // Each emission opens navigation to the item's coordinates; requireContext throws
                // if the fragment is not attached.
                AppUtils.openMapsNavigation(a.requireContext(), s.latitude, s.longitude)
            }
            6 -> {
                val a = target as GradedAssessmentFragment
                // Only the raw List type is checked at runtime, so element types are not checked,
                // and null passes through to submitList.
                val s = value as List<Nothing>?
                a.adapter.submitList(s)
            }
            7 -> {
                val a = target as ClassInfoFragment
                // Same unchecked list cast as index 6, here for the class info adapter.
                val s = value as List<Nothing>?
                a.adapter.submitList(s)
            }
            else -> {
                val a = target as StreamsViewModel
                val s = value as RoomUpdate?
                // Forward only stream updates for the currently selected class
                if (s != null &&
                    s.classId == a.classesRepository.selectedClass.value.content.id &&
                    s.badgeType == RoomUpdateType.STREAM
                )
                    // The matching badge becomes authResult's value; null, other classes and types
                    // other than STREAM leave authResult untouched.
                    a.authResult.value = s
            }
        }
    }
}
