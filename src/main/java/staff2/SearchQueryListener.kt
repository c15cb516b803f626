/*
 * Debounces typing in the staff search field. Each change cancels the fragment's previous job. For
 * an accepted query, it starts a new main-thread job that waits 800 ms, stores the query in the
 * fragment, then updates the staff data source factory's filter and query and invalidates it. The
 * fragment's loadJob, searchQuery and searchItem are the state shared with other listeners, so
 * searchItem must be set before text changes arrive.
 */
package staff2

import androidx.appcompat.widget.SearchView
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchQueryListener(private val fragment: StaffFragment) :
    SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting only drops focus from the search view; the search itself is driven by text
        // changes.
        fragment.searchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {

        // Cancelling first means only the last change inside an 800 ms window reaches the factory.
        fragment.loadJob?.cancel()

        // A query passes only when it is empty or at least two characters long, differs from the
        // stored query, and the search view is expanded. For example, a single "a" starts no job.
        // The method returns false in every case.
        return query?.takeIf { _query ->
            (_query.isEmpty() || _query.length >= 2)
            && _query != fragment.searchQuery
            && fragment.searchItem.isActionViewExpanded
        }?.also { validQuery ->
            fragment.loadJob = CoroutineScope(Dispatchers.Main).launch {

                // Wait for typing to pause before searching
                delay(800)

                fragment.searchQuery = validQuery

                fragment.staffViewModel.staffDataSourceFactory
                    .let { dataSourceFactory ->
                        if (validQuery.length >= 2) {

                            // Copies the current staff selection into the factory so that a text
                            // search keeps the chosen filter.
                            val selectedFilterId = fragment.staffViewModel.selectedStaff
                                .getValue()?.id
                            if (selectedFilterId != dataSourceFactory.filterId) {
                                dataSourceFactory.filterId = selectedFilterId
                            }

                            if (validQuery != dataSourceFactory.staffSearchQuery) {
                                dataSourceFactory.staffSearchQuery =
                                    validQuery
                            }

                            // Called after both fields are set, so anything the factory rebuilds
                            // sees the new values together.
                            dataSourceFactory.invalidate()
                        } else if (validQuery.isEmpty()) {
                            // An empty query clears both the filter and the query, unlike the
                            // non-empty case, which copies in the current selection.
                            dataSourceFactory.filterId = null
                            dataSourceFactory.staffSearchQuery =
                                null
                            dataSourceFactory.invalidate()
                        }
                    }
            }
        }.let { false }
    }
}
