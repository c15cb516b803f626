/*
 * Requests the stored permission through the fragment's result launcher on Android 13 and later.
 * On earlier versions it starts an intent that opens this app's page in the system notification
 * settings.
 */
package app.settings

import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.branelor.media.settings.ui.SettingsFragment

class OpenNotificationSettingsLambda(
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
                // The Settings constants for this action and the package extra exist only from API
                // 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                } else {
                    // On older releases the literal action is used, with the package name and the
                    // app uid supplied as plain extras.
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", requireActivity().packageName)
                    intent.putExtra("app_uid", requireActivity().applicationInfo.uid)
                }
                startActivity(intent)
            }
        }
    }
}
