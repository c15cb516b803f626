/*
 * Turns typing in the forms list SearchView into debounced searches. Each change cancels the
 * fragment's pending countdown job. Text of three or more characters starts a new job that waits
 * 800 ms on the main thread and then passes the text to the list view model, while empty text
 * clears the search and refreshes at once. The job is stored on the fragment so the next keystroke
 * can cancel it.
 */
package app.forms.ui

import androidx.appcompat.widget.SearchView
import com.branelor.clevelansc.databinding.FormsV2ListFragmentBinding
import app.ui.AppUtils
import app.utils.BooleanUtils
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchQueryListener(
    private val fragment: FormsV2ListFragment
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Throws if the search view has not been set yet
        fragment.searchView
        AppUtils.hideKeyboard((fragment.binding as FormsV2ListFragmentBinding).root, null)
        // Returning true marks the submit as handled by this listener.
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // The job is a lateinit property that may not have been assigned yet
        val countDownJob = try {
            fragment.textChangeCountDownJob
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (countDownJob?.isActive == true) {
            countDownJob.cancel(null)
        }

        newText?.let { searchText ->
            when {
                // Typing "abc" and then "abcd" within 800 ms cancels the "abc" job, so only "abcd"
                // is searched. One or two characters start nothing but still cancel a pending
                // search.
                searchText.length >= 3 -> {
                    // Each job gets its own new scope, so the stored job handle is the only way to
                    // cancel it.
                    fragment.textChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                        delay(800L)
                        fragment.listViewModel.onFormQueryChanged(
                            searchText
                        )
                    }
                }
                BooleanUtils.isZero(
                    searchText.length
                ) -> {
                    fragment.listViewModel.formsDataSourceFactory.apply {
                        search = ""
                        refresh()
                    }
                }
            }
        }

        // Returning false leaves the SearchView to carry on with its default handling of the
        // change.
        return false
    }
}
