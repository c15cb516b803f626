package app.selection.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.NamedItem

class SelectionViewModel : ViewModel() {

    /**
     * Starts empty and non-null, so toggleSelection always has a list to change.
     */
    val listState: MutableLiveData<MutableList<NamedItem>> = MutableLiveData(arrayListOf())
    val list: LiveData<MutableList<NamedItem>> = listState

    val flagState: MutableLiveData<Boolean> = MutableLiveData()
    val flag: LiveData<Boolean> = flagState

    val enabledState: MutableLiveData<Boolean> = MutableLiveData(false)

    val toggleState: MutableLiveData<Boolean> = MutableLiveData()
    val toggle: LiveData<Boolean> = toggleState

    private val resultState: MutableLiveData<List<NamedItem>> = MutableLiveData()
    val result: LiveData<List<NamedItem>> = resultState

    /** The done button: hands the current selection to the dialog's result observer. */
    fun onDoneClicked() {
        resultState.value = listState.value
    }

    // Adds the item (replacing the selection when currentlySelected is set) or removes it,
    // keeping at least one item when stateless is set
    fun toggleSelection(currentlySelected: Boolean, stateless: Boolean, item: NamedItem) {
        list.value?.let { items ->
            if (!items.contains(item)) {
                if (currentlySelected) items.clear()
                items.add(item)
            }
            else if (items.contains(item) && (!stateless || (stateless && items.size > 1))) {
                items.remove(item)
            }
            // Reassigns the same changed list so observers are notified; the list object itself is
            // not replaced.
            listState.value = items
        }
    }
}
