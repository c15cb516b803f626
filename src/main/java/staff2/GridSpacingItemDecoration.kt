/*
 * Offsets grid cells so a two-column grid gets spacing gutters of 16 dp converted to pixels. With
 * includeEdge fixed to false, only the gaps between cells are added and the outer edges stay
 * flush.
 */
package staff2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
    private val spanCount = 2
    private val spacing = AppUtils.dpToPx(16)
    private val includeEdge = false

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {

        val position = parent.getChildAdapterPosition(view);
        // Assumes items fill the two columns left to right in adapter order, one span each.
        val column = position % spanCount

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Splits each gap across the two neighbours. For a spacing of 16 px, column 0 gets
            // left 0 and right 8, and column 1 gets left 8 and right 0, so the cells sit 16 px
            // apart.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Rows after the first get the full spacing on top. Positions 0 and 1 stay flush with
            // the top edge.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
