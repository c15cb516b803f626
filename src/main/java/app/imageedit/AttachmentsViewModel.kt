/*
 * Holds an ordered list of ImageEdit items in LiveData, along with which one is selected. addImage
 * appends an item and selects it, removeItem deletes one and moves the selection to the first
 * item, and attachFile fills the selected entry with a local file. Every mutator keeps each item's
 * position equal to its list index. The list is changed in place and then re-assigned or posted,
 * so observers receive the same ArrayList instance. Some updates use postValue, so they reach
 * observers after the values that are set directly.
 */
package app.imageedit

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.NavigationViewModel
import java.io.File

class AttachmentsViewModel : NavigationViewModel() {

    private val mutableItems = MutableLiveData<ArrayList<ImageEdit>>()
    val items: LiveData<ArrayList<ImageEdit>> = mutableItems

    private val mutableSelected = MutableLiveData<ImageEdit>()
    val selected: LiveData<ImageEdit> = mutableSelected

    private val mutableSelectedIndex = MutableLiveData<Int>()
    val selectedIndex: LiveData<Int> = mutableSelectedIndex

    private val mutableSelectedPosition = MutableLiveData<Int>()
    val selectedPosition: LiveData<Int> = mutableSelectedPosition

    private val mutableSelectedItem = MutableLiveData<ImageEdit>()
    val selectedItem: LiveData<ImageEdit> = mutableSelectedItem

    val mutableIsLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableIsLoading

    private val mutableIsSaving = MutableLiveData<Boolean>()
    val isSaving: LiveData<Boolean> = mutableIsSaving

    private val mutableHasAttachments = MutableLiveData<Boolean>()
    val hasAttachments: LiveData<Boolean> = mutableHasAttachments

    private val mutableNotEmpty = MutableLiveData<Boolean>()
    val notEmpty: LiveData<Boolean> = mutableNotEmpty

    /**
     * Throws IndexOutOfBoundsException if position is outside the list. When items remain,
     * selection always moves back to the first one.
     */
    // The names the editor screen uses: the selected position, the edited images (also as a
    // list for the result) and whether crop mode is on.
    val currentPositionSelected: LiveData<Int> get() = selectedPosition
    val images: LiveData<ArrayList<ImageEdit>> get() = items
    val uriList: LiveData<ArrayList<ImageEdit>> get() = items
    val cropEnabled = MutableLiveData(false)

    /** Adds [image] at the end of the list and selects it. */
    fun addImage(image: ImageEdit) {
        // Reading the size before the add gives the new index; for example, with two items the new
        // one gets position 2.
        val list = mutableItems.value ?: arrayListOf()
        image.position = list.size
        list.add(image)
        mutableItems.value = list
        // This is set before selectItem, which later posts a position it recomputes from the
        // flagged item.
        mutableSelectedPosition.value = image.position
        selectItem(image)
        mutableHasAttachments.value = true
        mutableNotEmpty.value = true
    }

    fun removeItem(position: Int) {
        if (mutableItems.value?.isNotEmpty() == true) {
            mutableItems.value?.removeAt(position)
            // Renumbering keeps position equal to index; for example, removing position 1 from
            // [0,1,2] leaves items numbered 0 and 1.
            mutableItems.value?.forEachIndexed { index, item -> item.position = index }
            mutableItems.postValue(items.value)
        }

        if (mutableItems.value?.isNotEmpty() == true) {
            // Clears only the first flagged item, then flags index 0. The selected value is not
            // updated on this path.
            mutableItems.value?.firstOrNull { it.selected }?.selected = false
            mutableItems.value?.get(0)?.selected = true

            mutableSelectedPosition.value = 0
            mutableSelectedItem.value = mutableItems.value?.get(0)

            mutableItems.postValue(items.value)
            mutableNotEmpty.value = true
        } else {
            mutableNotEmpty.value = false
            mutableHasAttachments.value = false
            mutableSelected.value = null
        }
    }

    fun attachFile(imageFileUri: Uri, imageFile: File) {
        // Falls back to index 0 when no position has been set. get throws when the list exists but
        // the index is outside it.
        val selectedItemPosition = mutableSelectedPosition.value ?: 0

        mutableItems.value?.get(selectedItemPosition)?.apply {
            uri = imageFileUri
            // The description comes from the current selectedItem, or is empty if there is none.
            // The web URL is cleared so that the entry refers only to the new file.
            imageDescription =
                mutableSelectedItem.value?.imageDescription.orEmpty()
            this.imageFile = imageFile
            imageWebUrl = ""
            position = selectedItemPosition
        }?.let {
            mutableItems.value?.set(selectedItemPosition, it)
        }

        // Re-assigning the same list makes LiveData notify observers of the in-place edit.
        mutableItems.value = items.value
        selectItem(mutableItems.value?.get(selectedItemPosition))
    }

    /**
     * First clears every selected flag, then flags the first item whose source and position both
     * equal the given item's.
     */
    fun selectItem(item: ImageEdit?) {
        mutableSelectedItem.value = item
        mutableItems.value?.filter { it.selected }?.forEach { it.selected = false }
        mutableItems.value?.firstOrNull {
            it.source == item?.source && it.position == item?.position
        }?.apply {
            selected = true
        }
        // The position is read back from the flagged item rather than taken from item. Because it
        // is posted, it lands after selected and selectedItem are set.
        mutableSelectedPosition.postValue(
            mutableItems.value?.firstOrNull { it.source == item?.source && it.selected }?.position
        )
        mutableSelected.value = item
        mutableItems.postValue(items.value)
    }
}
