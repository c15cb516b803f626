/*
 * Swipe-to-refresh handler that hides the spinner, then runs the action.
 */
package app.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(
    private val view: Any,
    private val action: Any
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Both casts happen only when a refresh fires; a wrong type throws ClassCastException.
        val refreshLayout = view as SwipeRefreshLayout
        @Suppress("UNCHECKED_CAST")
        val function = action as () -> Unit
        refreshLayout.isRefreshing = false
        function()
    }
}
