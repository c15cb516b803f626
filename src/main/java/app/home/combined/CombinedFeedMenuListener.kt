/*
 * Builds the toolbar listener that shows a single-choice sheet of the current feed options when
 * the live-feed filter item is tapped, then applies the choice. Applying a choice updates the feed
 * view model's index and selected name, relabels the filtered_feed button and reloads newsletters
 * in the view's lifecycle scope. A separate helper passes a Play Services task's outcome into a
 * TaskCompletionSource.
 */
package app.home.combined

import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.clevelansc.R
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import kotlinx.coroutines.launch
import com.google.android.gms.tasks.Task as PendingTask
import com.google.android.gms.tasks.TaskCompletionSource as TaskCompletion
import com.google.android.gms.tasks.Continuation as TaskContinuation
import com.branelor.app.home.combined.ui.CombinedFeedFragment.Companion.DEFAULT_POSITION

fun CombinedFeedFragment.menuItemListener() : Toolbar.OnMenuItemClickListener? = Toolbar.OnMenuItemClickListener { item ->
    if (item.itemId == R.id.live_feed_filter) {
        // The options are copied into an array so the chosen item is looked up in the same list
        // the sheet showed. With no live value the sheet opens empty.
        val feedOptions = (feedViewModel.feedItemsLive.value ?: emptyList()).toTypedArray()
        // The id -1L stands for no current selection when selectedItem holds no value.
        SelectionBottomSheetDialog.showSingleSelection(
            parentFragmentManager,
            "Select Filter",
            feedOptions,
            feedViewModel.selectedItem.value?.id ?: -1L,
            { selectedItem ->
                val selectedIndex = feedOptions.indexOf(selectedItem)
                // The stored index is one less than the option's position, so the first option
                // gives -1 and the third gives 1.
                feedViewModel.setIndex(selectedIndex - 1)
                feedViewModel.setSelectedItemFromCombinedMenu(selectedItem.name)
                requireView().findViewById<Button>(R.id.filtered_feed).text = selectedItem.name

                // Loading runs in the view's lifecycle scope, so it is cancelled if the view is
                // destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    // "All" reloads the unfiltered list. Any other name is fetched with its "
                    // Feed" suffix removed, so "Sports Feed" becomes "Sports".
                    if (selectedItem.name == "All") {
                        viewModel.loadMoreNewsLetters()
                    } else {
                        viewModel.fetchNewsLetters(selectedItem.name.replace(" Feed", ""))
                    }
                }
            },
            {
                // The second callback resets the index, selected name, button label and list to
                // the defaults instead of applying a choice.
                feedViewModel.setIndex(DEFAULT_POSITION)
                feedViewModel.setSelectedItemFromCombinedMenu(feedViewModel.DEFAULT_ITEM.value)
                requireView().findViewById<Button>(R.id.filtered_feed).text = feedViewModel.DEFAULT_ITEM.value
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.loadMoreNewsLetters()
                }
            }
        )
    }
    // Every menu click is reported as handled, including items other than the filter.
    true
}

// Passes the finished task's result or failure on to the completion source.
fun completionContinuation(source: TaskCompletion<Any?>): TaskContinuation<Any?, Any?> = TaskContinuation { task: PendingTask<Any?> ->
    if (task.isSuccessful) {
        source.setResult(task.result)
    } else {
        source.setException(task.exception!!)
    }
    // The continuation's own result is null, and the value reaches callers through the source's
    // task.
    null
}
