package app.ui.helpers

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Binding adapter of the pull-to-refresh: the listener runs on each pull. */
fun setRefreshAction(view: SwipeRefreshLayout, listener: SwipeRefreshLayout.OnRefreshListener?) {
    // A null listener removes the one set before, so later pulls call nothing.
    view.setOnRefreshListener(listener)
}

/** The same adapter called on the layout. */
@JvmName("setRefreshActionOn")
fun SwipeRefreshLayout.setRefreshAction(listener: SwipeRefreshLayout.OnRefreshListener?) =
    setRefreshAction(this, listener)
