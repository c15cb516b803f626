/*
 * Reacts to the staff search field opening and closing by editing the toolbar menu of the given
 * StaffFragment. On close, it also refreshes the list when a search was active.
 */
package staff2

import android.view.MenuItem
import com.branelor.clevelansc.R
import com.branelor.media.staff.ui.StaffFragment
import app.staff.databinding.StaffBinding

class SearchExpandListener(private val fragment: StaffFragment) :
    MenuItem.OnActionExpandListener {
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        val binding = fragment.binding as StaffBinding
        // Clearing and reinflating restores the full menu, including the filter item that was
        // removed when search expanded.
        binding.toolbar.menu.clear()
        binding.toolbar.inflateMenu(R.menu.staff_menu)
        // Refreshes only when a query is stored, so closing an unused search causes no reload.
        // Both callbacks return true so expand and collapse go ahead.
        if (fragment.searchQuery.isNotEmpty()) {
            fragment.staffViewModel.pagingHelper.refresh()
        }
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        val binding = fragment.binding as StaffBinding
        binding.toolbar.menu.removeItem(R.id.menu_filter)
        return true
    }
}
