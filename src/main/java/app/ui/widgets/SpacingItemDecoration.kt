/*
 * Adds vertical spacing to RecyclerView rows: each item gets a bottom gap, and the item at adapter
 * position 0 also gets a top gap.
 */
package app.ui.widgets

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    private val spacing = 24

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            // Converts dp to pixels with the system density, so 24 at density 2.0 gives 48 px.
            outRect.top = spacing.times(Resources.getSystem().displayMetrics.density).toInt()
        }
        outRect.bottom = spacing.times(Resources.getSystem().displayMetrics.density).toInt()
    }
}
