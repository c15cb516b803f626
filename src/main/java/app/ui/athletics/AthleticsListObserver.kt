package app.ui.athletics

import com.branelor.media.athletics.ui.AthleticsFragment

class AthleticsListObserver(private val fragment: AthleticsFragment) :
    (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
        fragment.viewModel.applyFilters(it)
    }
}
