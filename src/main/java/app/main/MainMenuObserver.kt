/*
 * Turns MainActivity's observed values into main-menu actions: kind 0 adds a new
 * SchoolsMenuFragment on every emission, and any other kind passes the device's ANDROID_ID to the
 * view model.
 */
package app.main

import android.provider.Settings
import androidx.lifecycle.Observer
import app.models.SchoolsModel
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.menu.schools.SchoolsMenuFragment

class MainMenuObserver(
    val activity: MainActivity,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val safeVar = value as Array<SchoolsModel>?
                activity.addFragment(SchoolsMenuFragment())
            }
            else -> {
                // A null ANDROID_ID returns early, and nothing is injected.
                val android_id = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: return
                activity.mainViewModel.injectUuiDInSubscriptionPreferences(android_id)
            }
        }
    }
}
