/*
 * Reports which adapter position a SnapHelper snaps to, but only when that position changes.
 * behavior decides whether the check runs on every scroll callback or only when scrolling comes to
 * rest.
 */
package app.scroll

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.branelor.app.home.ui.HomeFragment

class SnapPositionListener(
    snapHelper: SnapHelper,
    listener: HomeFragment
) : RecyclerView.OnScrollListener() {

    val snapHelper: SnapHelper = snapHelper
    var listener: OnSnapPositionListener? = listener
    /**
     * This starts at -1, the value of RecyclerView.NO_POSITION, so an early check that finds no
     * snap view does not notify.
     */
    var snappedPosition = -1
    var behavior: ScrollNotifyMode = ScrollNotifyMode.NOTIFY_ON_SCROLL

    enum class ScrollNotifyMode {

        NOTIFY_ON_SCROLL,

        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    interface OnSnapPositionListener {

        fun onSnapPositionChanged(position: Int)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == ScrollNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateSnapPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == ScrollNotifyMode.NOTIFY_ON_SCROLL)
            updateSnapPosition(recyclerView)
    }

    fun updateSnapPosition(view: RecyclerView) {
        // NO_POSITION is reported when there is no layout manager or no snap view.
        var position = RecyclerView.NO_POSITION
        val layoutManager = view.layoutManager

        layoutManager?.let { manager ->
            val snapView = snapHelper.findSnapView(manager)
            snapView?.let {
                position = manager.getPosition(it)
            }
        }
        // Repeated scroll callbacks that stay on item 3 notify once, then stay silent until the
        // snapped item changes.
        if (snappedPosition != position) {
            listener?.onSnapPositionChanged(position)
            snappedPosition = position
        }
    }
}
