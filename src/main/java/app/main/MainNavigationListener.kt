/*
 * Reacts to each navigation destination change in MainActivity. It shows the menu container only
 * on destinations listed in allNavigationFragmentIds and sends OpenMessages to the main view model
 * on the login destination, OpenNotifications on every other one. On the settings destination it
 * also calls handleSettingsDestination.
 */
package app.main

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.branelor.app.main.activity.MainActivity
import com.branelor.clevelansc.R

class MainNavigationListener(@JvmField val activity: MainActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.binding.menuContainer.visibility = if (activity.allNavigationFragmentIds.contains(destination.id)) View.VISIBLE else View.GONE
        if (destination.id == R.id.loginFragment) {
            activity.mainViewModel.handleAction(MainActivityViewModel.MainAction.OpenMessages)
        } else {
            activity.mainViewModel.handleAction(MainActivityViewModel.MainAction.OpenNotifications)
        }
        // Runs after the action dispatch above, so on settings OpenNotifications has already been
        // sent.
        if (destination.id == R.id.settingsFragment) {
            activity.handleSettingsDestination()
        }
    }

}
