/*
 * Clears the dining fragment's filter selection by selecting a null id.
 */
package app.dining.ui

import com.branelor.media.dining.ui.DiningFragment

class NoFilterCallback(private val fragment: DiningFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.selectFilter(null)
    }

}
