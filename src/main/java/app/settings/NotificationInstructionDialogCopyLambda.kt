/*
 * Shows an instruction dialog for push notifications whose action button runs
 * OpenNotificationSettingsCopyLambda. The string argument is not shown in the dialog; it is passed
 * through as the permission that the action launches.
 */
package app.settings

import com.branelor.clevelansc.R
import com.branelor.core_ui.InstructionDialog
import com.branelor.media.settings.ui.SettingsFragment

class NotificationInstructionDialogCopyLambda(
    private val fragment: SettingsFragment
) : Function1<String, Unit> {
    override fun invoke(deviceIdObj: String) {
        // When the organization name is empty, the generic schools string fills the message
        // placeholder instead.
        InstructionDialog.Launcher.show(
            fragmentManager = fragment.parentFragmentManager,
            title = fragment.getString(R.string.settings_push_notifications),
            message = fragment.resources.getString(
                R.string.notifications_dialog,
                fragment.settingsViewModel.organizationStateFlow.value
                    .takeIf { it.isNotEmpty() } ?: fragment.getString(R.string.schools)
            ),
            actionLabelRes = R.string.open_phone_settings,
            dismissLabelRes = R.string.cancel,
            onActionPressed = OpenNotificationSettingsCopyLambda(fragment, deviceIdObj)
        )
    }
}
