package app.dining.ui

import am.a_2
import am.g_2
import am.h_2
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.m0_2
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.clevelansc.R
import com.branelor.media.dining.ui.DiningFragment
import java.util.Objects
import java.util.concurrent.ExecutorService

/**
 * Handles clicks on the dining toolbar's menu items. The same listener type also forwards
 * the outcome of a finished task to a completion source held as [target].
 */
class DiningMenuClickListener(private val target: Any) :
    Toolbar.OnMenuItemClickListener, a_2<Any?, Void?> {

    /**
     * Forwards a finished task's outcome to the completion source in target: its result on
     * success, otherwise its exception.
     */
    override fun c(task: g_2<Any?>): Void? {
        @Suppress("UNCHECKED_CAST")
        val source = target as h_2<Any?>
        val executorService: ExecutorService = m0_2.a
        if (task.m()) {
            source.c(task.i())
        } else {
            val exception = task.h()
            // Fails fast when an unsuccessful task carries no exception, rather than passing null
            // on.
            Objects.requireNonNull(exception)
            source.b(exception!!)
        }
        return null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Here target must be a DiningFragment; any other type throws ClassCastException.
        val fragment = target as DiningFragment
        if (item.itemId == R.id.menu_filter) {
            // -1 marks "no filter selected" for the dialog when none is chosen.
            val selectedFilterId = fragment.viewModel.selectedFilter.value?.id ?: -1L
            val manager = fragment.parentFragmentManager

            val viewModel = fragment.viewModel
            // With no filters loaded the dialog still opens, with an empty array.
            val filters = (viewModel.filters.value?.map { viewModel.mapper.create(it.name, it.id) }
                ?: emptyList()).toTypedArray()
            FiltersBottomSheetDialog().run {
                filterSelectedListener = FilterSelectedCallback(fragment)
                dismissListener = NoFilterCallback(fragment)

                arguments = Bundle().apply {
                    putSerializable("filters", filters)
                    putLong("selected_filter_id", selectedFilterId)
                }

                show(manager, "FiltersBottomSheetDialog")
            }

        }
        // Returns true for every item, so the click is reported as handled even when it is not the
        // filter item.
        return true
    }
}
