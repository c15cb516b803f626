package itemlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the items of a simple list screen; a null list shows nothing.
 */
class ItemListViewModel : ViewModel() {
    /**
     * Starts with no value, so observers get nothing until a list is set.
     */
    val itemList = MutableLiveData<List<Any>?>()
}
