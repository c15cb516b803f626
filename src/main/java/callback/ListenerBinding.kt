package callback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Refresh listener of the data bindings: forwards a pull-to-refresh to the binding.
 */
class ListenerBinding(private val listener: FieldListener) : SwipeRefreshLayout.OnRefreshListener {

    /**
     * A refresh is reported through onClick, always with SOURCE_ID.
     */
    override fun onRefresh() {
        listener.onClick(SOURCE_ID)
    }

    interface FieldListener {
        fun onClick(viewId: Int)
    }

    companion object {
        /**
         * Always 1, so refreshes from different layouts share this id.
         */
        const val SOURCE_ID = 1
    }
}
