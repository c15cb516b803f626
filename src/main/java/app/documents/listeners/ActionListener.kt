package app.documents.listeners

import android.view.View

/**
 * Click listener of a documents binding: passes the clicked view's source id back to the binding,
 * which tells its views apart by that id.
 */
class ActionListener(
    private val callback: ActionListenerCallback,
    private val sourceId: Int
) : View.OnClickListener {

    interface ActionListenerCallback {
        fun onAction(sourceId: Int)
    }

    /**
     * The clicked view is ignored; only the id given at construction goes back, so each source id
     * needs its own listener.
     */
    override fun onClick(view: View?) {
        callback.onAction(sourceId)
    }
}
