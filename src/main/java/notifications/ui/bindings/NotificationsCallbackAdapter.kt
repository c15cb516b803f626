/*
 * Routes framework callbacks to one target object, casting it to the type each callback needs.
 * Events go to the target's dispatcher, pull-to-refresh goes to the NotificationsFragment view
 * model, scrolling changes the target view's elevation, and saving state goes to the target's
 * saver. Each cast throws ClassCastException when the target is not of that type.
 */
package notifications.ui.bindings

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.media.notifications.ui.NotificationsFragment
import common.Listeners
import events.Callback
import events.Event
import requests.Request
import requests.StateSaver
import state.StateHolder
import tags.Tagged

class NotificationsCallbackAdapter(val target: Any)
    : NestedScrollView.OnScrollChangeListener, SwipeRefreshLayout.OnRefreshListener, Tagged, Callback,
    StateSaver {


    /**
     * The incoming event is ignored, and dispatch is always called with null.
     */
    override fun onEvent(event: Event?) {
        (target as Listeners.Target).dispatcher.dispatch(null)
    }


    override fun onRefresh() {
        (target as NotificationsFragment).viewModel.pullToRefresh.onRefresh.invoke()
    }

    // Raises the target view while the content is scrolled and flattens it again at the top.
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val view = target as View

        // Elevation is only written when it differs, so scrolling from 0 to 40 sets 20 once and
        // further scrolling leaves it alone.
        if (scrollY > 0 && ViewCompat.getElevation(view) != 20.0f)
            ViewCompat.setElevation(view, 20.0.toFloat())
        if (scrollY == 0 && ViewCompat.getElevation(view) != 0.0.toFloat())
            ViewCompat.setElevation(view, 0.0.toFloat())
    }

    /**
     * Every request gets the target itself back.
     */
    override fun provide(request: Request?): Any = target

    override fun saveState(outState: Bundle?) =  (target as StateHolder).saver.saveState(outState)
}
