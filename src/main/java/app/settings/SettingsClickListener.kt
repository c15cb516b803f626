/*
 * Handles clicks in the settings screen, with behavior fixed by the mode given at construction.
 * One branch checks whether app notifications are enabled and either starts a permission request
 * or opens the push groups dialog directly. The other branch opens a searchable single-choice
 * sheet of schools.
 */
package app.settings

import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.model.NamedItem
import app.ui.AppUtils
import app.ui2.NoOpCallback
import com.branelor.clevelansc.R
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 opens the push group settings, any other mode picks the default school
        when(mode) {
            0 -> {
                // requireContext throws if the fragment is not attached, so this branch runs only
                // while the fragment is attached.
                val isDeviceNotificationOn =
                    AppUtils.areNotificationsEnabled(NotificationManagerCompat.from(fragment.requireContext()))
                if (!isDeviceNotificationOn) {
                    // Passes two instruction-dialog callbacks, each forwarding its string as the
                    // permission to launch, with NoOpCallback in the third slot.
                    fragment.permissionsManager.requestPostNotificationsFromFragment(
                        fragment,
                        NotificationInstructionDialogLambda(fragment),
                        NoOpCallback,
                        NotificationInstructionDialogCopyLambda(fragment)
                    )
                } else {
                    fragment.openPushGroupsDialog()
                }
            }

            else -> {
                // The current school is preselected, falling back to an empty NamedItem when
                // schoolIdLiveData is null, so the selection array always has one element. A pick
                // stores its id through SchoolSelectedLambda.
                SelectionBottomSheetDialog.showDialogWithDefaults(
                    fragmentManager = fragment.parentFragmentManager,
                    title = fragment.resources.getString(R.string.settings_default_organization),
                    items = fragment.settingsViewModel.toSchoolArray(fragment.settingsViewModel.schoolsLiveData),
                    selectedItems = arrayOf(
                        fragment.settingsViewModel.schoolIdLiveData.value ?: NamedItem()
                    ),
                    singleSelection = true,
                    isSearchActive = true,
                    onSingleSelected = SchoolSelectedLambda(fragment)
                )
            }
        }
    }
}
