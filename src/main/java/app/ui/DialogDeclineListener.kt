/*
 * Runs the supplied decline action, then dismisses the clicked dialog.
 */
package app.ui

import android.content.DialogInterface

class DialogDeclineListener(private val declineAction: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        declineAction()
        di!!.dismiss()
    }
}
