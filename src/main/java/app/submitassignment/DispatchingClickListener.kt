/*
 * Routes a click to one of six targets chosen by an integer type code, casting the stored target
 * to the type that branch needs. A code that does not match the target's real type throws a
 * ClassCastException on click.
 */
package app.submitassignment

import android.view.View
import app.messages.thread.ThreadState
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.rooms.message_thread.ui.MessageOptionsBottomSheetDialog

class DispatchingClickListener(
    val type: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(type) {
            0 -> (target as ViewAssignmentFragment).onRemoveAttachmentClicked()
            1 -> (target as () -> Unit).invoke()
            2 -> (target as View.OnClickListener).onClick(view)
            // The gallery source is reported before the sheet is dismissed, and only if a callback
            // is set.
            3 -> (target as ChooseInputPhotoBottomSheetDialog).run { sourceCallback?.invoke(ChooseInputPhotoBottomSheetDialog.PhotoSource.GALLERY); dismiss() }
            4 -> (target as DocumentPreviewFragment).run { requireActivity().onBackPressed() }
            else -> (target as MessageOptionsBottomSheetDialog).run { onOptionSelected?.invoke(if (isFlagged) ThreadState.Failure else ThreadState.Success); dismiss() }
        }
    }
}
