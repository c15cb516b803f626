/*
 * When the dialog is shown, finds the Material bottom sheet container in the dialog given to the
 * constructor and makes its behavior non-hideable, so it cannot be dragged away. It then asks the
 * fragment's view to lay out again. If the container is absent, nothing happens.
 */
package app.messages.thread

import android.content.DialogInterface
import android.view.View
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

public class BottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val fragment: RemoveMessageFlagBottomSheetDialog,
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val bottomSheet = this.dialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isHideable = false

            fragment.view?.requestLayout()
        }
    }
}
