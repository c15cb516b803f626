/*
 * Fills the athletics filter sheet from the view model's loaded filters and marks the one applied
 * filter as selected. The sheet's two callbacks feed the user's choice back into applyFilters.
 */
package app.ui.athletics

import android.os.Bundle
import app.model.NamedItem
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.athletics.ui.AthleticsFragment

/**
 * Opens the filters sheet with every athletics filter; picking one keeps only it, clearing keeps
 * none.
 */
fun AthleticsFragment.createFiltersDialog() {
    val vm = viewModel
    // Filters not yet loaded give an empty array.
    val filters = vm.allFilters.value
        ?.map { vm.filterMapper.create(it.name, it.id) }
        .orEmpty()
        .toTypedArray()
    FiltersBottomSheetDialog().also {
        // The picked id is wrapped in a NamedItem that carries only that id.
        it.onFilterSelected = { id -> vm.applyFilters(listOf(NamedItem(id = id))) }
        it.onNoFilterSelected = { vm.applyFilters(emptyList()) }
        it.arguments = Bundle().apply {
            putSerializable("filters", filters)
            // -1 means no single selection, which covers both no applied filter and more than one.
            putLong("selected_filter_id", vm.filters.value?.singleOrNull()?.id ?: -1L)
        }
        it.show(parentFragmentManager, "FiltersBottomSheetDialog")
    }
}
