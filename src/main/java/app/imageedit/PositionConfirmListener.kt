/*
 * Removes the selected image from the view model when the dialog is confirmed.
 */
package app.imageedit

import android.content.DialogInterface
import com.branelor.image_editor.ImageEditorActivity

class PositionConfirmListener(private val activity: ImageEditorActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Index 0 is used when no position is selected.
        activity.viewModel.removeItem(activity.viewModel.currentPositionSelected.value ?: 0)
    }
}
