/*
 * Each entry point casts the shared target to the type it needs: then treats it as a
 * TaskCompletionSource and copies the task's result or exception into it. onMenuItemClick treats
 * it as a DiningFragment and opens the filters sheet from its view model. A target of the other
 * type makes that cast throw ClassCastException.
 */
package app.dining.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.clevelansc.R
import com.branelor.media.dining.ui.DiningFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.Objects

/**
 * Handles clicks on the dining toolbar's menu items. The same listener type also forwards
 * the outcome of a finished task to a completion source held as [target].
 */
class DiningMenuClickListener(private val target: Any) :
    Toolbar.OnMenuItemClickListener, Continuation<Any?, Void?> {

    override fun then(task: Task<Any?>): Void? {
        @Suppress("UNCHECKED_CAST")
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else {
            val exception = task.exception
            // A failed task is expected to carry an exception; requireNonNull throws
            // NullPointerException before setException if it does not.
            Objects.requireNonNull(exception)
            source.setException(exception!!)
        }
        return null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as DiningFragment
        if (item.itemId == R.id.menu_filter) {
            // -1 is sent when no filter is currently selected.
            val selectedFilterId = fragment.viewModel.selectedFilter.value?.id ?: -1L
            val manager = fragment.parentFragmentManager

            val viewModel = fragment.viewModel
            // Each FilterModel becomes an item through the view model's mapper; with no filters
            // loaded yet, the sheet gets an empty array.
            val filters = (viewModel.filters.value?.map { viewModel.mapper.create(it.name, it.id) }
                ?: emptyList()).toTypedArray()
            FiltersBottomSheetDialog().run {
                onFilterSelected = FilterSelectedCallback(fragment)
                onNoFilterSelected = NoFilterCallback(fragment)

                arguments = Bundle().apply {
                    putSerializable("filters", filters)
                    putLong("selected_filter_id", selectedFilterId)
                }

                show(manager, "FiltersBottomSheetDialog")
            }

        }
        // Returns true for every item, not only the filter item.
        return true
    }
}
