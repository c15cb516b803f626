package staffmember

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The staff list's pull-to-refresh listener: forwards the pull to the binding.
 */
class StaffToolbarCallback(private val listener: Listener) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Always reports SOURCE_ID, so the listener can tell that the pull came from this source.
        listener.onRefresh(SOURCE_ID)
    }

    interface Listener {
        /**
         * The default does nothing, so an implementer overrides only what it needs.
         */
        fun onRefresh(sourceId: Int) {}
    }

    companion object {
        const val SOURCE_ID = 1
    }
}
