package lists

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.branelor.rooms.message_thread.ui.models.RecipientUI

/**
 * Searchable list of message recipients: [items] carries the search text, observed for the
 * lifetime of [lifecycleOwner]; [filteredRecipients] holds the recipients matching it.
 */
class ListViewModel : ViewModel() {

    val items = MutableLiveData<String>()

    /**
     * Must be set before it is first read; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner

    val recipients = MutableLiveData<List<RecipientUI>>()

    val filteredRecipients = MutableLiveData<List<RecipientUI>?>()
}
