/*
 * Shows the push notification instruction dialog and wires its action button to
 * OpenNotificationSettingsLambda. The incoming string is handed to that lambda as the permission
 * it launches.
 */
package app.settings

import com.branelor.clevelansc.R
import com.branelor.core_ui.InstructionDialog
import com.branelor.media.settings.ui.SettingsFragment

class NotificationInstructionDialogLambda(
    private val fragment: SettingsFragment
) : Function1<String, Unit> {
    override fun invoke(deviceIdObj: String) {
        // An empty organization name from the state flow is replaced by the schools string, so the
        // message placeholder always receives text.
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
            onActionPressed = OpenNotificationSettingsLambda(fragment, deviceIdObj)
        )
    }
}
