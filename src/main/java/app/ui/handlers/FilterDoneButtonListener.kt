/*
 * When the filters dialog is shown, this inflates a done-button layout and binds it to the sheet's
 * view model. It then adds the layout to the dialog's coordinator layout. Finally it posts a
 * PostedAction built with kind 2, so that action runs after this show callback has returned.
 */
package app.ui.handlers

import actions.PostedAction
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.clevelansc.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import filtersbinding.FiltersDialogDoneButtonBinding

class FilterDoneButtonListener(
    dialog: BottomSheetDialog,
    sheet: FiltersBottomSheetDialog,
) : DialogInterface.OnShowListener {

    @JvmField
    val dialog: Dialog = dialog

    @JvmField
    val sheet: FiltersBottomSheetDialog = sheet

    override fun onShow(di: DialogInterface?) {
        val coordinatorLayout =
            dialog.findViewById<CoordinatorLayout>(R.id.coordinator)
        // The layout is inflated with the coordinator as parent but not attached, so it gets the
        // right layout params. It is attached explicitly below.
        FiltersDialogDoneButtonBinding.inflate(
            LayoutInflater.from(sheet.requireContext()),
            coordinatorLayout,
            false,
        ).let {
            it.setViewModel(sheet.viewModel)
            // This throws if the dialog has no view with the coordinator id.
            coordinatorLayout!!.addView(it.root)
            it.root.post(PostedAction(2, sheet, it))
        }
    }
}
