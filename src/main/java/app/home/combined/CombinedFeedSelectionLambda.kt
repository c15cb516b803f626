/*
 * A callback that hands each NamedItem it receives, unchanged, to the combined feed view model's
 * selectItem, with no filtering or null handling of its own.
 */
package app.home.combined

import com.branelor.app.home.combined.ui.CombinedFeedFragment
import app.model.NamedItem

class CombinedFeedSelectionLambda(
    val fragment: CombinedFeedFragment,
) : (NamedItem) -> Unit {

    override fun invoke(namedItem: NamedItem) {
        fragment.viewModel.selectItem(namedItem)
    }
}
