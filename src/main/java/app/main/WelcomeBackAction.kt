/*
 * Opens the menu section, then records welcome_back_seen as true in shared preferences; apply
 * writes the change asynchronously.
 */
package app.main

import com.branelor.app.main.activity.MainActivity

class WelcomeBackAction(val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.onMenuSectionClicked()
        val sp = activity.mainViewModel.sharedPreferencesManager.sharedPreferences
            .edit()
        sp.putBoolean("welcome_back_seen", true)
        sp.apply()
    }
}
