/*
 * Shows a shimmering placeholder list while content loads: it inflates a shimmer container and a
 * RecyclerView, fills the list with a fixed number of copies of one item layout, and runs the
 * shimmer only while visible. The item layout and count come from XML, and the layout can be
 * swapped later.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R
import com.facebook.shimmer.ShimmerFrameLayout
import app.ui.widgets.LayoutAdapter

class WaitListProgress : ConstraintLayout {
    private var itemCount = 5
    private var shimmerContainer : ShimmerFrameLayout? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.progres_indicator_list, this)
        context.obtainStyledAttributes(attrs, R.styleable.WaitListProgress).apply {
            shimmerContainer = findViewById(R.id.shimmer_view_container)
            try {
                // Index 1 is the item count, defaulting to 5; index 0 below is the item layout.
                itemCount = getInt(1, itemCount)
                findViewById<RecyclerView>(R.id.progress_element_list)?.apply {
                    adapter = LayoutAdapter(
                        getResourceId(
                            0,
                            android.R.layout.simple_expandable_list_item_2
                        ), itemCount
                    )
                    // Suppressed so the placeholder list does not re-layout or scroll.
                    suppressLayout(true)
                }
            } finally {
                recycle()
            }
        }
    }



    fun setAdapterView(@LayoutRes layout : Int) {
        findViewById<RecyclerView>(R.id.progress_element_list)?.apply {
            // Reuses the count read from XML.
            adapter = LayoutAdapter(layout, itemCount)
            suppressLayout(true)
        }
    }

    override fun setVisibility(visibility: Int) {
        // Safe calls tolerate a shimmer container that was not found.
        if (visibility == View.VISIBLE) shimmerContainer?.startShimmer() else
            shimmerContainer?.stopShimmer()
        super.setVisibility(visibility)
    }
}
