/*
 * Dialog button handler that runs the given action first, then dismisses the dialog.
 */
package app.ui

import android.content.DialogInterface

class DialogAcceptListener(
    private val acceptAction: () -> Unit
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        acceptAction()
        dialog.dismiss()
    }
}
