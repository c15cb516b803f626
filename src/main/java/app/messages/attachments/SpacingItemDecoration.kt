/*
 * Gives each RecyclerView item spacing above and below from AppUtils.dpToPx(6), computed once. It
 * then zeroes the top inset when isFirstItem gives 0, or otherwise the bottom inset for the last
 * adapter position.
 */
package app.messages.attachments

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils
import utils.BooleanUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    companion object {
        private val SPACING_PX = AppUtils.dpToPx(6)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.top = SPACING_PX
        outRect.bottom = SPACING_PX

        val isFirst = BooleanUtils.isFirstItem(parent.getChildAdapterPosition(view)) == 0

        // Only one branch runs, so an item matching both cases, as in a one-item list, keeps its
        // bottom spacing.
        when {
            isFirst -> outRect.top = 0
            isLast(view, parent) -> outRect.bottom = 0
        }
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val adapter = parent.adapter
        return (adapter != null && parent.getChildAdapterPosition(view) == adapter.itemCount - 1)
    }
}
