/*
 * Routes LiveData emissions to screen-specific UI updates through one Observer class, so a single
 * type can be registered for many unrelated screens. The kind passed at construction fixes which
 * branch of onChanged runs. The owner is the fragment, activity or view model that branch casts
 * and acts on. Each emission's value is cast to the type that branch expects, then drives
 * navigation, visibility, sharing, dialogs or list updates on the owner. Apart from kind and owner
 * no state is kept, and each call reads the owner's current views and view models afresh.
 */
package app.main

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.class_section_menu.ClassSectionMenuFragment
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.InstructionDialog
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import feature.flags.Event
import feature.flags.Logger
import feature.flags.UiState
import app.ui.NavigationEvent
import app.ui.shareText
import app.ui.showResultSnackbar
import app.models.SectionModel
import app.models.SectionType
import app.settings.MarkConfigureSeenLambda
import app.badges2.Badge
import app.documents.adapters.DocumentsListViewModel
import athletics.score.AthleticsScoreScheduleUI
import app.core.isNotZero
import extensions.orZero
import java.io.Serializable

/**
 * Shared observer; [kind] selects which [owner] type and value type are handled.
 */
class FragmentUiObserver(@JvmField val kind: Int, @JvmField val owner: Any) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Each branch casts owner and value to the pair its kind expects without checking first,
        // so a mismatched pair throws ClassCastException at the cast.
        when (kind) {
            // Ignores the value: every emission, whatever it holds, adds a fresh
            // ClassSectionMenuFragment to the activity.
            0 -> {
                (owner as MainActivity).addFragment(ClassSectionMenuFragment())
            }
            1 -> {
                val fragment = owner as SubmitAssignmentFragment
                val assignment = value as AssignmentUI
                // An assignment with an empty id hides the whole screen root, and any non-empty id
                // shows it.
                fragment.binding.root.visibility = if (assignment.id.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.binding.haveQuestionView.setTeacherHint(assignment.teacher.fullName)
            }
            2 -> {
                val fragment = owner as ViewAssignmentFragment
                val result = value as Int
                fragment.binding.root.showResultSnackbar(result)
            }
            3 -> {
                val fragment = owner as LoginFragment
                val loading = value as Boolean
                // The back-press callback is enabled exactly while loading is true, so it is
                // switched off again when loading ends.
                fragment.backPressCallback.isEnabled = loading
            }
            4 -> {
                val fragment = owner as BaseFragmentVM<*>
                val event = value as Event<*>?
                if (event != null) {
                    // Content is read through getContentIfNotHandled and cast to NavigationEvent,
                    // and a null result ends the branch without navigating.
                    val command = event.getContentIfNotHandled() as NavigationEvent?
                    if (command != null) {
                        if (command is NavigationEvent.To) {
                            // The action is looked up on the current destination before
                            // navigating, so directions whose action the current screen lacks are
                            // logged instead of passed to navigate.
                            val destinationId = fragment.findNavController().currentDestination
                                ?.getAction(command.directions.actionId)?.destinationId
                            // Passes only when the lookup produced a nonzero destination id.
                            if (destinationId.orZero().isNotZero()) {
                                fragment.findNavController().navigate(command.directions, FragmentNavigatorExtras())
                            } else {
                                Logger.e(null, "Action: ${command.directions.actionId} not found")
                            }
                        } else if (command is NavigationEvent.Back) {
                            // Back pops one entry, and NavigationEvent values other than To and
                            // Back are ignored.
                            fragment.findNavController().popBackStack()
                        }
                    }
                }
            }
            5 -> {
                val activity = owner as ImageEditorActivity
                val editedSuccess = value as Boolean
                // True keeps the user in the editor and rotates the first uri, which is null when
                // the list is empty or unset; false ends the activity.
                if (editedSuccess) {
                    activity.showEditor()
                    activity.rotateImageIfNeeded(activity.viewModel.uriList.value?.firstOrNull())
                } else {
                    // The current uri list is returned under the extra key images with RESULT_OK
                    // before finish.
                    activity.setResult(Activity.RESULT_OK, Intent()
                        .apply { putExtra("images", activity.viewModel.uriList.value as Serializable?) })
                    activity.finish()
                }
            }
            6 -> {
                val viewModel = owner as DocumentsListViewModel
                val folder = value as DocumentsFolderUI
                viewModel.navigateToFolder(folder)
            }
            7 -> {
                val fragment = owner as AthleticsFragment
                val a = value as AthleticsScoreScheduleUI
                // Example: month M, day D, a versus game between H and A at time T and address X
                // gives M D, newline, H vs. A, newline, T | X; a non-versus item puts its title on
                // the second line.
                with(StringBuilder()) {
                    append("${a.month} ${a.day}\n")
                    if (a.isVersus) {
                        append("${a.homeTeam} vs. ${a.awayTeam}\n")
                    } else {
                        append("${a.title}\n")
                    }
                    append(a.time)
                    // A null or empty address adds no separator, so the text then ends with the
                    // time.
                    a.address?.let { if (it.isNotEmpty()) append(" | $it") }

                    shareText(fragment.requireContext(), toString())
                }
            }
            8 -> {
                val fragment = owner as EventsFragment
                val chip = value as SectionModel
                // Chips of any other section type are ignored; for EVENTS the chip's filters
                // replace the events list and the selected event is cleared.
                if (chip.type == SectionType.EVENTS) {
                    fragment.viewModel.run {
                        // Each filter keeps only its id, name and position in the new
                        // SectionModel.
                        eventsList.value = chip.sectionFilters.map { SectionModel(it.id, it.name, position = it.position) }
                        selectEvent(null)
                    }
                }
            }
            9 -> {
                val fragment = owner as NotificationsFragment
                val uiState = value as UiState<*>?
                if (uiState !is UiState.Loading<*>) {
                    fragment.binding.notificationsList.visibility = if (fragment.adapter.currentList.isNullOrEmpty()) View.GONE else View.VISIBLE
                    fragment.binding.emptyState.visibility = if (fragment.adapter.currentList.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
            10 -> {
                val fragment = owner as SettingsFragment
                val isSingleOrg = value as Boolean
                // With a single organization, the organization row and button stop taking clicks.
                fragment.binding.organizationLayout.isClickable = !isSingleOrg
                fragment.binding.organizationButton.isClickable = !isSingleOrg
                // The dialog is shown on each emission while the configure_settings_seen
                // preference is false or absent, and its onAction is a MarkConfigureSeenLambda
                // bound to this fragment.
                if (!fragment.settingsViewModel.sharedPreferencesManager.sharedPreferences.getBoolean("configure_settings_seen", false)) {
                    InstructionDialog.show(
                        manager = fragment.parentFragmentManager,
                        buttonsTitle = fragment.getString(R.string.configure_settings),
                        description = if (isSingleOrg) {
                            fragment.getString(R.string.opt_in_to_push_notification_groups)
                        } else {
                            // The multi-organization text inserts the default school's name, or
                            // null when no default school value is set.
                            fragment.resources.getString(R.string.update_your_default_school_multi_org, fragment.settingsViewModel.organizationRepository.defaultSchool.value?.name)
                        },
                        onAction = MarkConfigureSeenLambda(fragment)
                    )
                }
            }
            11 -> {
                val assessment = owner as SubmitAssessmentFragment
                // The unchecked cast only relabels the list, and a null list is handed straight to
                // submitList.
                val answers = value as List<Nothing>?
                assessment.answerAdapter.submitList(answers)
            }
            else -> {
                // Every kind outside 0 to 11 lands here, so such an observer must be built with a
                // StreamsFragment owner and receive Badge values.
                val streams = owner as StreamsFragment
                val count = (value as Badge).count
                // The count both selects the plural form of post_count and fills its format
                // argument, so counts of 1 and 3 can pick different wordings.
                streams.binding.postCountText.setText(streams.resources.getQuantityString(R.plurals.post_count, count, count))
            }
        }
    }
}
