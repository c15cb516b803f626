/*
 * Builds the events filter sheet from the view model's current filter list and selection, and
 * routes its two callbacks back to the fragment.
 */
package app.events

import android.os.Bundle
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.events.ui.EventsFragment

/**
 * Opens the filters sheet with the event sections; picking one selects it, clearing selects none.
 */
fun EventsFragment.createFiltersDialog() {
    val vm = viewModel
    // A null filter list opens the sheet with an empty array.
    val filters = vm.filters.value
        ?.map { vm.filterMapper.create(it.name, it.id) }
        .orEmpty()
        .toTypedArray()
    FiltersBottomSheetDialog().also {
        it.onFilterSelected = EventSelectedHandler(this)
        it.onNoFilterSelected = ClearSelectionHandler(this)
        it.arguments = Bundle().apply {
            putSerializable("filters", filters)
            // -1 means no section is selected.
            putLong("selected_filter_id", vm.selectedFilter.value?.id ?: -1L)
        }
        it.show(parentFragmentManager, "FiltersBottomSheetDialog")
    }
}
