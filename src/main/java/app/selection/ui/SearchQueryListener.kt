package app.selection.ui

import androidx.appcompat.widget.SearchView
import app.model.NamedItem
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog

class SearchQueryListener(
    private val dialog: SelectionBottomSheetDialog<*>
) : SearchView.OnQueryTextListener {
    /**
     * Submitting and typing both re-filter the list.
     */
    override fun onQueryTextSubmit(s: String?): Boolean {
        filterItems(s)
        // Returning false lets the SearchView run its default submit handling.
        return false
    }

    override fun onQueryTextChange(s: String?): Boolean {
        filterItems(s)
        // Returning true marks the text change as handled.
        return true
    }

    private fun filterItems(s: String?) {
        val query = s.orEmpty()
        // An item matches when its name contains the query, ignoring case. An empty query keeps
        // every item.
        dialog.adapter.submitList(
            dialog.list.filter { newSelectionItem ->
                newSelectionItem.name.contains(query, ignoreCase = true)
            }
        )
    }
}
