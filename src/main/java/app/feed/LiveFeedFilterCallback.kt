/*
 * Selects the passed id, cast to Number and widened to Long, in the live feed view model.
 */
package app.feed

import com.branelor.app.live_feed.ui.LiveFeedFragment

import kotlin.jvm.internal.Lambda

class LiveFeedFilterCallback(val fragment: LiveFeedFragment) : Lambda<Unit>(1), (Any) -> Unit {
    override fun invoke(selectedId: Any) {
        val selectedId = selectedId as Number
        fragment.liveFeedViewModel.selectItemById(selectedId.toLong())
    }
}
