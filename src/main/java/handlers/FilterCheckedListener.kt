package handlers

import app.model.NamedItem
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.google.android.material.chip.ChipGroup

/**
 * Keeps the id of the checked filter chip in the dialog's view model until the done button
 * confirms it; no checked chip leaves null.
 */
class FilterCheckedListener(
    private val dialog: FiltersBottomSheetDialog,
    private val filters: Array<NamedItem>
) : ChipGroup.OnCheckedStateChangeListener {

    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        // Chips were added in the order of the filters, so a chip's index is its filter's index.
        val position = checkedIds.firstOrNull()?.let { group.indexOfChild(group.findViewById(it)) } ?: -1
        // No checked chip, or an id not found, gives index -1, so getOrNull yields null instead of
        // throwing.
        dialog.viewModel.latestId.value = filters.getOrNull(position)?.id
    }
}
