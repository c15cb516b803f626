/*
 * Gives every item a top offset of spacing. When the last adapter position of a list with more
 * than one item is laid out, it also gets a bottom offset of the largest parent height seen, minus
 * the previous child's full height and spacing.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.isTrue

class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Largest parent height seen so far. It only grows, so a shrinking parent keeps the old value.
     */
    private var parentHeight = 0
    private var bottomGap = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.height > parentHeight) {
            parentHeight = parent.height
        }
        outRect.top = spacing
        val dataLastItem = parent.adapter?.let { parent.getChildAdapterPosition(view) == it.itemCount - 1 } ?: false

        if (dataLastItem && parent.adapter?.let { it.itemCount != 1 }.isTrue()) {
            // Fill the space below the last item, based on the height of the item before it
            val first = parent.getChildAt(parent.childCount - 1 - 1) ?: return
            val layoutManager = parent.layoutManager!!
            val params = first.layoutParams as RecyclerView.LayoutParams
            // Full height of the previous child, including insets and margins: top 100, bottom
            // 300, insets 8 each, no margins gives 216.
            val top = first.top - layoutManager.getTopDecorationHeight(first) - params.topMargin
            val extraSpace = first.bottom + layoutManager.getBottomDecorationHeight(first) + params.bottomMargin - top
            // A child taller than the parent leaves bottomGap at its earlier value.
            if (parentHeight > extraSpace) {
                bottomGap = extraSpace
            }
            // Parent 1000, gap 216 and spacing 8 give a bottom offset of 776.
            outRect.bottom = parentHeight - bottomGap - spacing
        }
    }
}
