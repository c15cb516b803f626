/*
 * Clears the live feed selection by selecting a null id when invoked.
 */
package app.feed

import com.branelor.app.live_feed.ui.LiveFeedFragment

import kotlin.jvm.internal.Lambda

class LiveFeedClearCallback(val fragment: LiveFeedFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.liveFeedViewModel.selectItemById(null)
    }
}
