package com.branelor.rooms.assessments.submit_view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import bindings.UnableToSaveDialogBinding

class UnableToSaveDialog(
    private val onExitPressed: () -> Unit = {}
) : DialogFragment() {

    private lateinit var binding: UnableToSaveDialogBinding

    /** A dialog the fragment manager recreates (after a rotation) has lost its caller's action, so it closes; the screen asks again. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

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
        // Exit runs the caller's callback, then closes the dialog.
        binding.exitButton.setOnClickListener { onExitPressed(); dismiss() }
        // Cancel closes the dialog without calling onExitPressed.
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    /** Runs the caller's exit action, as the exit button does. */
    fun onConfirm() = onExitPressed()
}
