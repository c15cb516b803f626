package app.scroll

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.home.ui.HomeFragment

// The datatransport scheduling section R8 had merged in here is the library's own (WorkInitializer).
class HomeRefreshHandler(
    private val instance: Any,
) : SwipeRefreshLayout.OnRefreshListener {

    /**
     * A swipe refresh sets the same signal as id 0 in SwitchingObserver, reloading the home feed.
     */
    override fun onRefresh() {
        val f = instance as HomeFragment
        f.viewModel.refreshSignal.value = Unit
    }
}
