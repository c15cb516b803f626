package utils

import androidx.fragment.app.DialogFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog

/**
 * Helpers shared by the click handlers of dialogs.
 */
object LifecycleUtils {

    /** Closes the dialog; with [allowStateLoss] it may also close after the state was saved. */
    @JvmStatic
    fun dismiss(dialog: DialogFragment, allowStateLoss: Boolean) {
        // dismiss() throws once the state is saved. The other call avoids that, but the dismissal
        // may be lost on restore.
        if (allowStateLoss) dialog.dismissAllowingStateLoss() else dialog.dismiss()
    }

    /**
     * Re-reads the attachments sheet's selection from its current attachments; with [clear] the
     * selection is emptied first.
     */
    @JvmStatic
    fun update(dialog: AttachmentsBottomSheetDialog, clear: Boolean) {
        val viewModel = dialog.viewModel
        if (clear) viewModel.clearSelection()
        // This runs after clearing, so the recomputed state starts from an empty selection.
        viewModel.updateSelectionState(viewModel.attachments.value)
    }
}
