/*
 * Confirms discarding edits: it closes the dialog and finishes the image editor with
 * RESULT_CANCELED and an empty Intent.
 */
package app.imageedit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.branelor.image_editor.ImageEditorActivity

class DiscardConfirmListener(private val activity: ImageEditorActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.setResult(Activity.RESULT_CANCELED, Intent())
        activity.finish()
    }
}
