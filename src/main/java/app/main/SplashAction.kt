package app.main

import android.view.View
import com.branelor.app.main.activity.MainActivity

/**
 * Posted while the main screen is loading: keeps the splash views shown until loading ends.
 */
class SplashAction(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.binding.splashBackground.visibility = View.VISIBLE
        activity.binding.splashView.visibility = View.VISIBLE
    }
}
