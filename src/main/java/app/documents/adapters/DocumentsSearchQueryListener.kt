/*
 * Links the documents SearchView to the fragment. Text changes schedule a delayed search, kept in
 * the fragment's textChangeCountDownJob, and submitting clears and collapses the search UI without
 * searching.
 */
package app.documents.adapters

import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.CoroutineScope
import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

class DocumentsSearchQueryListener(
    private val fragment: DocumentsFragment
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String?): Boolean {
        // Any pending search is cancelled first, so shortening the query below three characters
        // also stops an earlier scheduled search. For example, typing "abc" and then deleting back
        // to "ab" runs no search.
        fragment.textChangeCountDownJob?.takeIf { it.isActive }?.cancel(null)
        newText
            ?.takeIf { it.length >= 3 }
            ?.let { searchString ->
                // Debounces typing: the search only runs after 800 ms without a newer query
                fragment.textChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(800)
                    fragment.viewModel.performSearch(searchString)
                }

            }

        // Returning false leaves the SearchView's default handling in place.
        return false
    }

    /**
     * Submit does not search on its own; it clears focus and the text, then collapses the action
     * view.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.searchView.run {
            clearFocus()
            setQuery("", false)
        }
        fragment.searchItem.collapseActionView()
        return true
    }

}
