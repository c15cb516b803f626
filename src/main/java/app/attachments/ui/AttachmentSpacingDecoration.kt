/*
 * Adds horizontal spacing around attachment items so that adjacent items are separated by one
 * SPACING gap rather than two.
 */
package app.attachments.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.dpTopx

class AttachmentSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        with(outRect) {
            left = SPACING
            right = SPACING
        }

        // A view with no adapter position (-1) is coerced to 0, so it gets the first item's
        // offsets.
        val position = parent.getChildAdapterPosition(view).coerceAtLeast(0)

        when (position) {
            0 -> {
                parent.adapter?.let {
                    if (parent.getChildAdapterPosition(view) == it.itemCount) {
                        outRect.right = 0
                    }
                }
            }

            else -> {
                // Later items drop their left offset, so the previous item's right offset alone
                // forms each 6dp gap.
                outRect.left = 0
            }
        }
    }

    companion object {
        val SPACING = 6.dpTopx()
    }
}
