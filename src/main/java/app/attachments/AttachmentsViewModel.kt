package app.attachments

import androidx.lifecycle.n0_2
import app.attachments.model.AttachmentUiModel
import app.ui.NavigationViewModel

/**
 * Holds attachment screen state as nullable observable values, where null means not yet set.
 */
class AttachmentsViewModel : NavigationViewModel() {

    /**
     * The private backing field is exposed through a getter of the same type, so callers can still
     * write to it.
     */
    private val mutableSelectedAttachment = n0_2<AttachmentUiModel?>()

    val selectedAttachment: n0_2<AttachmentUiModel?>
        get() = mutableSelectedAttachment

    val attachments = n0_2<List<AttachmentUiModel>?>()

    val isLoading = n0_2<Boolean?>()

    val isSaving = n0_2<Boolean?>()

}
