/*
 * A no-argument callback that clears the combined feed's selection by passing null to its view
 * model's selectItem.
 */
package app.home.combined

import com.branelor.app.home.combined.ui.CombinedFeedFragment

class CombinedFeedResetLambda(
    val fragment: CombinedFeedFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.selectItem(null)
    }
}
