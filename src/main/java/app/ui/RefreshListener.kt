package app.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(
    private val view: Any,
    private val action: Any
) : SwipeRefreshLayout.OnRefreshListener, sk.a_2.a_3 {

    /**
     * Clears the spinner before running the action, so a throwing action leaves it cleared.
     */
    override fun onRefresh() {
        val refreshLayout = view as SwipeRefreshLayout
        @Suppress("UNCHECKED_CAST")
        val function = action as () -> Unit
        refreshLayout.isRefreshing = false
        function()
    }

    // The same pair of captured values also serves this callback.
    override fun d(): Any? = (view as qk.n).c.i0(action as kk.s_2)
}
