/*
 * Applies LiveData emissions to main-screen parts through one Observer class. The constructor's
 * kind picks the branch of onChanged, and owner is the activity, fragment, view, view model or
 * adapter that branch casts and updates. Values are cast per branch and drive header layout,
 * section menu contents, attachment navigation, terms acceptance, calendar days, event filtering,
 * form data, staff lists or member lists. Kinds 0 through 7 have their own branches, and any other
 * kind falls to the members-list branch. No state is kept besides kind and owner.
 */
package app.main

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.sections.SectionsMenuFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.calendar.ui.CalendarView
import com.branelor.clevelansc.R
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.staff.ui.StaffFragment
import app.ui.AppUtils.resolveThemeColor
import app.threads.ui.MembersListAdapter
import app.forms.menu.SchoolForms
import app.forms.status.FormsViewModel
import forms.model.Form
import app.models.SectionModel
import app.models.SectionType
import app.models.FilterModel
import feature.flags.UiState

/**
 * Shared observer; [kind] selects which [owner] type and value type are handled.
 */
class MainUiObserver(@JvmField val kind: Int, @JvmField val owner: Any) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = owner as MainActivity
                val isAligned = value as Boolean
                // When true, the header's current constraints are cloned, the title's start
                // constraint is cleared and its end is tied to the header's end with margin 46.
                // applyTo then writes the set back to the header.
                if (isAligned) {
                    val set = ConstraintSet().apply {
                        clone(activity.binding.headerLayout)
                        clear(activity.binding.headerTitle.id, ConstraintSet.START)
                        connect(activity.binding.headerTitle.id, ConstraintSet.END, activity.binding.headerLayout.id, ConstraintSet.END, 46)
                    }
                    set.applyTo(activity.binding.headerLayout)
                } else {
                    activity.binding.headerTitle
                }
            }
            1 -> {
                val fragment = owner as SectionsMenuFragment
                val schoolForms = value as SchoolForms?
                if (schoolForms != null) {
                    // Without forms, FORMSV2 sections are dropped; each entry in forms is then
                    // appended as a FORMSV2_DETAIL item whose icon falls back to forms_v2.
                    // Example: three sections with one FORMSV2, hasForms false and two forms give
                    // two kept sections plus two form items, four in all.
                    val sections = (if (schoolForms.hasForms) schoolForms.currentSchool.sections else schoolForms.currentSchool.sections.filter { it.type != SectionType.FORMSV2 }).toMutableList()
                    schoolForms.forms?.forEach { menuItem ->
                        sections.add(SectionModel(menuItem.id.toLong(), menuItem.name.toString(), menuItem.formWhiteIcon ?: "forms_v2", type = SectionType.FORMSV2_DETAIL))
                    }
                    fragment.adapter.submitList(sections)
                }
            }
            2 -> {
                val fragment = owner as ViewAssignmentFragment
                val position = value as Int?
                if (position != -1) {
                    val controller = Navigation.findNavController(fragment.binding.root)
                    val attachments = fragment.viewModel.attachments.value.orEmpty()
                    val bundle = Bundle()
                    // The graph receives all attachments plus the tapped index, under the keys
                    // attachments and position.
                    bundle.putParcelableArray("attachments", attachments.toTypedArray())
                    bundle.putInt("position", position!!)
                    controller.navigate(R.id.attachment_graph, bundle, null, null)
                    fragment.viewModel.attachmentPosition.value = -1
                }
            }
            3 -> {
                val fragment = owner as TermsOfUseFragment
                // The value is ignored: any emission hides the screen and records acceptance both
                // in preferences under accept_terms_of_use and through the auth repository.
                fragment.binding.root.visibility = View.GONE
                with(fragment.viewModel) {
                    sharedPreferences["accept_terms_of_use"] = true
                    authRepository.setTermsAccepted(true)
                }
            }
            4 -> {
                val calendarView = owner as CalendarView
                // A null day list is passed as empty, and nothing happens while the calendar has
                // no adapter.
                val days = value as List<Nothing>?
                calendarView.adapter?.set(days.orEmpty())
            }
            5 -> {
                val fragment = owner as EventsFragment
                // categoryId is replaced only when it differs from the event's id, with null
                // meaning no event chosen, but the data source is invalidated on every emission.
                val event = value as SectionModel?
                fragment.viewModel.dataSourceFactory.apply { if (categoryId != event?.id) categoryId = event?.id }.invalidate()
                fragment.binding.toolbar.run {
                    getChildAt(0).findViewById<View>(R.id.events_filter)?.apply {
                        setBackgroundResource(R.drawable.circle_menu_item_primary)
                        // A chosen event makes the filter circle fully opaque, alpha 255 of 255;
                        // with none it drops to 25. The icon tint switches from colorPrimary to
                        // colorOnPrimary.
                        background.alpha = if (event != null) 255 else 25
                    }
                    menu.findItem(R.id.events_filter).icon?.setTint(resolveThemeColor(fragment.requireContext(), if (event != null) R.attr.colorOnPrimary else androidx.appcompat.R.attr.colorPrimary))
                }
            }
            6 -> {
                val viewModel = owner as FormsViewModel
                // Only a Success state copies its data, cast to Form, into mutableOptions; other
                // states leave the options unchanged.
                val state = value as UiState<*>?
                if (state is UiState.Success) {
                    viewModel.mutableOptions.value = state.data as Form?
                }
            }
            7 -> {
                val fragment = owner as StaffFragment
                // Sections of any other type become null and are ignored.
                val section = (value as SectionModel).takeIf { it.type == SectionType.STAFF }
                if (section != null) {
                    fragment.staffViewModel.run {
                        // Both updates use postValue, so they reach observers later on the main
                        // thread, queued with the new staff list ahead of the cleared selection.
                        selectedStaffList.postValue(section.sectionFilters.map { filter -> itemFactory.create(filter.name, filter.id) })
                        selectedStaff.postValue(null)
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 7 arrives here and expects a MembersListAdapter owner;
                // a null list is passed to submitList as is.
                val adapter = owner as MembersListAdapter
                val members = value as List<Nothing>?
                adapter.submitList(members)
            }
        }
    }
}
