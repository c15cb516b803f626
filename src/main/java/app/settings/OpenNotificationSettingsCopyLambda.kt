/*
 * On Android 13 and later, this passes the stored permission string to the fragment's result
 * launcher. On older versions it opens the system notification settings page for this app through
 * an intent started by the fragment.
 */
package app.settings

import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.branelor.media.settings.ui.SettingsFragment

class OpenNotificationSettingsCopyLambda(
    private val fragment: SettingsFragment,
    private val permission: String
) : Function0<Unit> {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.resultLauncher.launch(
                permission
            )
        } else {
            val intent = Intent()
            fragment.apply {
                // From API 26 the public constants exist, so the action and package extra come
                // from Settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                } else {
                    // Below API 26 there are no public constants, so the action and the package
                    // and uid extras are given as literal strings.
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", requireActivity().packageName)
                    intent.putExtra("app_uid", requireActivity().applicationInfo.uid)
                }
                startActivity(intent)
            }
        }
    }
}
