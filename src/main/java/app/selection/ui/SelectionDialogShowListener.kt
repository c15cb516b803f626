/*
 * Prepares the selection bottom sheet when its dialog is shown. It adds a done button, bound to
 * the sheet's view model, into the dialog's coordinator layout and pads the sheet content by that
 * button's height. It also wires the close button to dismiss the sheet. The search view is hooked
 * so that opening search expands the sheet and typed queries filter the list through
 * SearchQueryListener.
 */
package app.selection.ui

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.model.NamedItem
import app.selection.binding.SelectionDialogDoneButtonBinding
import com.branelor.clevelansc.R
import com.branelor.selection_bottom_dialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class SelectionDialogShowListener(
    dialog: BottomSheetDialog,
    private val bottomSheet: SelectionBottomSheetDialog<*>
) : DialogInterface.OnShowListener {

    private val dialog: Dialog = dialog

    override fun onShow(di: DialogInterface) {
        val coordinatorLayout =
            dialog
                .findViewById<CoordinatorLayout>(R.id.coordinator)
        // Inflated unattached and then added to the coordinator below, outside the sheet's own
        // binding root.
        val doneButtonBinding =
            SelectionDialogDoneButtonBinding.inflate(
                LayoutInflater.from(bottomSheet.requireContext()),
                coordinatorLayout,
                false
            )
        doneButtonBinding.setViewModel(bottomSheet.viewModel)
        coordinatorLayout.addView(doneButtonBinding.root)
        // Keeps the sheet content clear of the done button once it is laid out
        doneButtonBinding.root.post {
            bottomSheet.binding.root.setPadding(0, 0, 0, doneButtonBinding.root.height)
        }

        bottomSheet.binding.closeButton.setOnClickListener { bottomSheet.dismiss() }

        bottomSheet.binding.searchView.run {
            setOnSearchClickListener {
                (dialog as BottomSheetDialog).behavior.run {
                    peekHeight = dialog.window?.decorView?.measuredHeight ?: peekHeight
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            setOnCloseListener {
                // Returning false keeps SearchView's default close handling of clearing the query
                // and collapsing.
                false
            }
            setOnQueryTextListener(
                SearchQueryListener(bottomSheet)
            )
        }
    }
}
