/*
 * Waits 20 ms, then selects the last tab of the documents tab layout if it is not already
 * selected.
 */
package app.documents.adapters

import com.branelor.materials.documents.ui.DocumentsFragment

suspend fun DocumentsFragment.selectLastTab() {
    kotlinx.coroutines.delay(20)
    // tabCount - 1 > 0 needs at least two tabs, so with a single tab nothing happens.
    takeIf { binding.tabLayout.tabCount - 1 > 0 }
        ?.run { binding.tabLayout.getTabAt(binding.tabLayout.tabCount - 1) }
        ?.takeIf { !it.isSelected }
        ?.select()
}
