package com.branelor.rooms.assessments.submit_view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.classwork.ui.ClickHandler
import app.submitassignment.ActionClickListener2
import assessmentbinding.SaveAndExitDialogBinding

/**
 * Asks whether to save the answers given so far and leave the assessment.
 */
class SaveAndExitDialog(
    val onSaveAndExitPressed: () -> Unit = {}
) : DialogFragment() {

    private lateinit var binding: SaveAndExitDialogBinding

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
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = SaveAndExitDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Save runs the callback, then closes; cancel only closes.
        binding.saveButton.setOnClickListener(ActionClickListener2(6, this))
        binding.cancelButton.setOnClickListener(ClickHandler(3, this))
    }
}
