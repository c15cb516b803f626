/*
 * Forwards a chosen filter id to the dining fragment's view model as the selection.
 */
package app.dining.ui

import com.branelor.media.dining.ui.DiningFragment

class FilterSelectedCallback(private val fragment: DiningFragment) : (Long) -> Unit {

    override fun invoke(selectedItemId: Long) {
        fragment.viewModel.selectFilter(selectedItemId)
    }

}
