package app.observers

import androidx.lifecycle.Observer
import app.models.SchoolsModel
import com.branelor.app.main.menu.schools.SchoolsMenuFragment

/**
 * Observer whose [kind] selects what the change does to [target]:
 * 0 = SchoolsMenuFragment, the filtered schools list into its adapter.
 */
class ObserverCallback(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as SchoolsMenuFragment).adapter.submitList(value as List<SchoolsModel>?)
            else -> throw IllegalArgumentException("ObserverCallback: no case $kind for ${target.javaClass.name}")
        }
    }
}
