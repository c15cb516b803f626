package app.imageedit

import android.content.DialogInterface

/** "No" of the delete image dialog: closes the dialog and keeps the image. */
class CancelDeleteListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // which is ignored, so every button given this listener only dismisses.
        dialog.dismiss()
    }
}
