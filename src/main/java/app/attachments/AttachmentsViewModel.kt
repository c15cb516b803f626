/*
 * Holds the LiveData for an attachments screen: the selected attachment, the attachment list, and
 * loading and saving flags. All of them can hold null.
 */
package app.attachments

import androidx.lifecycle.MutableLiveData
import app.attachments.model.AttachmentUiModel
import app.ui.NavigationViewModel

class AttachmentsViewModel : NavigationViewModel() {

    val mutableSelectedAttachment = MutableLiveData<AttachmentUiModel?>()

    /**
     * This returns the same instance as mutableSelectedAttachment, so a value posted through
     * either name is seen by observers of both.
     */
    val selectedAttachment: MutableLiveData<AttachmentUiModel?>
        get() = mutableSelectedAttachment

    val attachments = MutableLiveData<List<AttachmentUiModel>?>()

    val isLoading = MutableLiveData<Boolean?>()

    val isSaving = MutableLiveData<Boolean?>()

}
