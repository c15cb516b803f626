package app.main

import android.view.View
import com.branelor.app.main.activity.MainActivity

/**
 * Posted while the main screen is loading: keeps the splash views shown until loading ends. Loading
 * may have ended (and hidden the splash) before the posted action runs; then it shows nothing.
 */
class SplashAction(private val activity: MainActivity) : Runnable {
    override fun run() {
        // A null loading value still shows the splash; only an explicit false skips it.
        if (activity.mainViewModel.isLoading.value == false) return
        activity.binding.splashBackground.visibility = View.VISIBLE
        activity.binding.splashView.visibility = View.VISIBLE
    }
}
