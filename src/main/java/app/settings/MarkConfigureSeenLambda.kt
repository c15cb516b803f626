/*
 * A callback that stores "configure_settings_seen" as true in the shared preferences.
 */
package app.settings

import com.branelor.media.settings.ui.SettingsFragment

class MarkConfigureSeenLambda(
    private val fragment: SettingsFragment
) : Function0<Unit> {
    override fun invoke() {
        val editor = fragment.settingsViewModel.sharedPreferencesManager.sharedPreferences.edit()
        editor.putBoolean("configure_settings_seen", true)
        // apply writes to disk asynchronously and returns no success result.
        editor.apply()
    }
}
