package app.scroll

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.delivery.DeliveryContext
import app.scheduling.ScheduleInitializer
import app.sync.SyncGuard
import com.branelor.app.home.ui.HomeFragment

class HomeRefreshHandler(
    private val instance: Any,
) : SwipeRefreshLayout.OnRefreshListener, SyncGuard.Section {

    /**
     * A swipe refresh sets the same signal as id 0 in SwitchingObserver, reloading the home feed.
     */
    override fun onRefresh() {
        val f = instance as HomeFragment
        f.viewModel.refreshSignal.value = Unit
    }

    /**
     * Schedules every stored context once.
     */
    @Suppress("UNCHECKED_CAST")
    override fun dispatchItems(): Any? {
        // Here the same instance is cast as ScheduleInitializer, so this member only works when
        // built with one.
        val scraper = instance as ScheduleInitializer
        val items = scraper.store.loadActiveContexts()
        for (item in items as List<DeliveryContext>) {
            scraper.scheduler.schedule(item, 1)
        }
        // Always returns null; callers get no result from the scheduling.
        return null
    }
}
