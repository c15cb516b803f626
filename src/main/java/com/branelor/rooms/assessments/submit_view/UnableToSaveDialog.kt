package com.branelor.rooms.assessments.submit_view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import bindings.UnableToSaveDialogBinding

class UnableToSaveDialog(
    private val onExitPressed: () -> Unit
) : DialogFragment() {

    private lateinit var binding: UnableToSaveDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Transparent window background
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = UnableToSaveDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Window size is set in onStart, once the dialog window exists, making it full width and
        // only as tall as its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Exit only runs the caller's callback and does not dismiss the dialog here.
        binding.exitButton.setOnClickListener { onExitPressed() }
        // Cancel closes the dialog without calling onExitPressed.
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    /** Runs the caller's exit action, as the exit button does. */
    fun onConfirm() = onExitPressed()
}
