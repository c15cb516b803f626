/*
 * Resets both loading flags in the fragment's view model once the app bar has fully collapsed.
 */
package app.events

import com.branelor.media.events.ui.EventsFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(val fragment: EventsFragment) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout == null) return
        // Using abs makes an offset of -300 match a scroll range of 300, and only that offset
        // does.
        if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            fragment.viewModel.loadingStateSource.value = Pair(false, false)
        }
    }
}
