/*
 * Function object that, when given a list, keeps only its NamedItem elements and passes them to
 * the fragment view model's applyFilters; all other elements are dropped without notice.
 */
package app.ui.athletics

import app.model.NamedItem
import com.branelor.media.athletics.ui.AthleticsFragment

class AthleticsListObserver(private val fragment: AthleticsFragment) :
    (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
        fragment.viewModel.applyFilters(it.filterIsInstance<NamedItem>())
    }
}
