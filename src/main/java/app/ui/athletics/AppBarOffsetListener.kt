/*
 * Watches the app bar as it scrolls and, once the bar is fully collapsed, posts a (false, false)
 * loading state to the fragment's view model.
 */
package app.ui.athletics

import com.branelor.media.athletics.ui.AthleticsFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(private val fragment: AthleticsFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (appBarLayout == null) return
        val totalScrollRange = appBarLayout.totalScrollRange
        // verticalOffset runs from 0 down to -totalScrollRange. With a range of 200, for example,
        // only an offset of -200 matches.
        if (abs(verticalOffset) == totalScrollRange) {
            fragment.viewModel.loadingStateInternal.postValue(Pair(false, false))
        }
    }
}
