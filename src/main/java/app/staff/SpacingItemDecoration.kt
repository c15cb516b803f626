/*
 * Adds horizontal gaps between items laid out as two columns. The column count is fixed at 2, and
 * spanCount only picks the gap: 16dp for 3, otherwise 8dp.
 */
package app.staff

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppUtils

class SpacingItemDecoration(
  private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

  private val columnCount = 2

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    val column = position % columnCount
    val spacing = if (spanCount == 3) AppUtils.dpToPx(16) else AppUtils.dpToPx(8)

    // With one or three items, the first item gets no offsets and the later ones get a top margin
    // instead.
    val skipSpacing = parent.adapter?.itemCount == 1 || parent.adapter?.itemCount == 3

    if (!skipSpacing) {
      // With gap s: column 0 gets left 0 and right s/2, column 1 gets left s/2 and right 0.
      // Together these give an inner gap of s.
      outRect.left = column * spacing / columnCount
      outRect.right = spacing - (column + 1) * spacing / columnCount
    } else {
      if (position != 0) {
        // Position 1 (column 1) gets left 0 and right s − s/2. Position 2 (column 0) gets left 0
        // and right 0.
        outRect.left = if (position == 2) column * spacing / columnCount else 0
        outRect.right = if (position == 2) 0 else spacing - column * spacing / columnCount
        outRect.top = AppUtils.dpToPx(8)
      }
    }
  }
}
