/*
 * Second index-dispatched observer of the same shape, where index selects the cast for target and
 * for each value. Its branches navigate to the terms screen or back, hide the keyboard, launch the
 * image intent, and switch the athletics list against its empty state. Others push resources into
 * adapters or copy a device id into the settings view model.
 */
package app.main

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import feature.flags.Resource
import model.SchoolAppDevice
import app.settings.SettingsViewModel
import app.submit_assignment.binding.SubmitAssignmentFragmentBinding as SubmitAssignmentBinding
import app.ui.AppUtils
import athleticsbinding.AthleticsFragmentBinding
import eventsbinding.EventsFragmentBinding
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.clevelansc.R
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.rooms.messages.list.ui.MessagesListFragment
import feature.flags.UiState

/**
 * Indexes 0 to 6 have their own branches, and every other index goes to the MessagesListFragment
 * branch.
 */
class NavigationObserver(
    val index: Int,
    val target: Any
) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                val a = target as MainActivity
                val availability = value as UiState<*>?
                when (availability) {
                    is UiState.Success ->
                        a.navController.navigate(R.id.termsOfUseFragment, null, null, null)
                    else -> {
                        // Only an Error with errorCode -1 pops the back stack; Loading, null and
                        // other errors do nothing.
                        if ((availability as? UiState.Error)?.errorCode == -1) {
                            a.navController.popBackStack()
                        }
                    }
                }
            }
            1 -> {
                val a = target as SubmitAssignmentFragment
                // Any non-null value hides the keyboard from the submit fragment's root; only null
                // is ignored.
                val s = value as Boolean?
                if (s != null) AppUtils.hideKeyboard((a.binding as SubmitAssignmentBinding).root, null)
            }
            2 -> {
                val a = target as ViewAssignmentFragment
                val s = value as List<Nothing>?
                a.adapter.submitList(s)
            }
            3 -> {
                val a = target as ImageEditorActivity
                val s = value as Boolean
                // Launches only on false, building the intent from the activity's openCamera value
                // at the time of the emission.
                if (!s) a.resultLauncher.launch(a.createImageIntent(a.openCamera))
            }
            // Loading leaves both views as they are. Any other state, null included, shows exactly
            // one of the list and the empty view, decided by whether the adapter snapshot is
            // empty.
            4 -> {
                val a = target as AthleticsFragment
                when (value as UiState<*>?) {
                    is UiState.Loading -> {
                    }
                    else -> {
                        (a.binding as AthleticsFragmentBinding).list.visibility =
                            if (!a.adapter.snapshot().isNullOrEmpty()) View.VISIBLE else View.GONE
                        (a.binding as AthleticsFragmentBinding).emptyStateView.visibility =
                            if (a.adapter.snapshot().isNullOrEmpty()) View.VISIBLE else View.GONE
                        // A non-empty result scrolls to the first row and expands the app bar.
                        if (!a.adapter.snapshot().isNullOrEmpty()) {
                            (a.binding as AthleticsFragmentBinding).list.scrollToPosition(0)
                            (a.binding as AthleticsFragmentBinding).appBar.setExpanded(true)
                        }
                    }
                }
            }
            5 -> {
                val a = target as EventsFragment
                val s = value as Resource<Any>
                // Every resource is followed by a scroll to the top, even one that changes
                // nothing.
                a.adapter.submitResource(s)
                (a.binding as EventsFragmentBinding).list.scrollToPosition(0)
            }
            6 -> {
                val a = target as SettingsViewModel
                // A null device sets selectedSchoolId to null; otherwise it receives the device's
                // deviceId.
                val device = value as SchoolAppDevice?
                (a.selectedSchoolId as MutableLiveData<Long?>).value = device?.deviceId
            }
            else -> {
                // Messages resources go straight to the list adapter without any scrolling.
                val a = target as MessagesListFragment
                val m = value as Resource<Any>
                a.adapter.submitResource(m)
            }
        }
    }
}
