/*
 * Handles clicks on the staff toolbar menu. Choosing search wires the fragment's search item and
 * view to the searchable configuration and attaches the expand and query listeners. Choosing
 * filter opens a single-choice bottom sheet of staff entries and sends the result to the view
 * model. It writes searchItem and searchView into the fragment, and SearchQueryListener and
 * SearchExpandListener later read them from there.
 */
package staff2

import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.model.NamedItem
import com.branelor.clevelansc.R
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

class StaffMenuItemClickListener(private val fragment: StaffFragment) :
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_search -> {

                // Stored on the fragment before the listeners are created, because both listeners
                // read searchItem and searchView.
                fragment.searchItem = item

                // The cast throws if the item's action view is not an AppCompat SearchView.
                fragment.searchView = fragment.searchItem.actionView as SearchView

                // Assumes current activity is the searchable activity
                fragment.searchView.setSearchableInfo(
                    (fragment.requireActivity().getSystemService(
                        Context.SEARCH_SERVICE
                    ) as SearchManager).getSearchableInfo(fragment.requireActivity().componentName)
                )

                fragment.searchItem.setOnActionExpandListener(
                    SearchExpandListener(fragment)
                )

                fragment.searchView.setOnQueryTextListener(
                    SearchQueryListener(fragment)
                )
            }
            R.id.menu_filter -> {
                // Lists the stored staff entries, or an empty array if there are none. The current
                // selection's id marks the preselected entry, with -1 when nothing is selected.
                // Picking an entry passes it to selectStaffMember, and the second callback passes
                // null.
                SelectionBottomSheetDialog.showSingleSelection(
                    fragment.parentFragmentManager,
                    fragment.resources.getString(R.string.staff_filter_title),
                    fragment.staffViewModel.selectedStaffList.getValue()?.toTypedArray() ?: arrayOf<NamedItem>(),
                    fragment.staffViewModel.selectedStaff.getValue()?.id ?: -1L,
                    { fragment.staffViewModel.selectStaffMember(it) },
                    { fragment.staffViewModel.selectStaffMember(null) }
                )
            }
        }
        // Returns true for any item, including ids not matched above, so every click is reported
        // as consumed.
        return true
    }
}
