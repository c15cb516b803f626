/*
 * Callable that leads the user toward allowing notifications. From Android 13 it requests the
 * given permission through the activity's result launcher. On older releases it opens the system
 * notification settings screen for this app, and the result returns to the activity under request
 * code 4098.
 */
package com.branelor.app.main.activity

import android.content.Intent
import android.os.Build
import android.provider.Settings

class NotificationSettingsAction(
    private val activity: MainActivity,
    private val permission: String
) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.activityResultLauncher.launch(permission)
        } else {
            val intent = Intent()

            // From Android 8 the settings screen reads the package from the standard extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            } else {
                // Older releases read the package and uid from these extras
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
            }

            activity.startActivityForResult(
                intent,
                4098
            )
        }
    }
}
