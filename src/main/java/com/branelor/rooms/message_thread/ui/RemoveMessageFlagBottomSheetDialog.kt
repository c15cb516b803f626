/*
 * A bottom sheet that confirms removing a message flag. The caller assigns the shared thread view
 * model and the flag id before showing it. The confirm button dismisses the sheet and posts a
 * navigation destination carrying that id to the view model's pending-navigation LiveData. The
 * sheet opens fully expanded, cannot be dragged, and closes on an outside touch or the back key.
 */
package com.branelor.rooms.message_thread.ui

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseBottomSheetDialogVM
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.RemoveMessageFlagBottomSheetDialogBinding
import app.messages.thread.MessagesThreadViewModel

class RemoveMessageFlagBottomSheetDialog :
    BaseBottomSheetDialogVM<RemoveMessageFlagBottomSheetDialogBinding>() {

    private lateinit var binding: RemoveMessageFlagBottomSheetDialogBinding

    /**
     * lateinit, so reading it before the caller assigns it throws
     * UninitializedPropertyAccessException, which onViewCreated would do.
     */
    lateinit var viewModel: MessagesThreadViewModel

    /**
     * Stays null unless the caller sets it; a null id is passed into the destination unchanged.
     */
    var messageId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_remove_message_flag_bottom_sheet_dialog,
            container,
            false
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.setCanceledOnTouchOutside(true)

        binding.buttonRemoveMessageFlag.setOnClickListener {

            dialog?.dismiss()
            val destination =
                RemoveMessageFlagBottomSheetDialogDirections.actionRemoveMessageDialogToMessagesThreadFragment(
                    messageId
                )

            // postValue delivers the destination to observers on the main thread asynchronously,
            // after the dismiss above has been requested.
            viewModel._pendingNavigationLive.postValue(destination)
        }

        viewModel._pendingNavigationLive.observe(viewLifecycleOwner) {

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException if the base class returns a dialog that is not a
        // BottomSheetDialog.
        val bottomSheetDialog = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog)

        val fragment = this

        // Runs each time the dialog is shown, so every showing starts expanded and locked against
        // dragging.
        bottomSheetDialog.setOnShowListener { dialog ->

            val behavior =
                BottomSheetBehavior.from(((dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!))

            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false

        }

        bottomSheetDialog.setOnKeyListener { _, keyCode, _ ->


            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.dismiss()
            }

            // Returning true consumes the back key, so the dialog's own back handling does not
            // also run; other keys return false and keep their default handling.
            keyCode == KeyEvent.KEYCODE_BACK
        }


        return bottomSheetDialog
    }
}
