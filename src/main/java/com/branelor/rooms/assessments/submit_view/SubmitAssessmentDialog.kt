/*
 * Shows a confirmation dialog whose message is built from the answered and total counts given to
 * the constructor, with submit and cancel buttons wired to listeners that receive the dialog
 * itself. The view is inflated in onCreateView, widened in onStart and filled in onViewCreated.
 */
package com.branelor.rooms.assessments.submit_view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.observers.SchoolMenuClickListener
import app.tallera.internal.ActionClickListener
import assessmentbinding.SubmitAssessmentDialogBinding
import com.branelor.clevelansc.R

/**
 * Confirms turning in the assessment, telling how many of the questions were answered.
 */
class SubmitAssessmentDialog(
    private val answeredCount: Int = 0,
    private val totalCount: Int = 0,
    val onSubmit: () -> Unit = {}
) : DialogFragment() {

    // Set only in onCreateView, so onViewCreated relies on that call coming first; reading it
    // earlier throws UninitializedPropertyAccessException.
    private lateinit var binding: SubmitAssessmentDialogBinding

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
        // A color of 0 is fully transparent, so only the inflated layout draws and no window
        // background frames it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = SubmitAssessmentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Full screen width, height wrapped to the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The string resource takes answeredCount first and totalCount second, so 4 and 4 read
        // "You answered 4 of 4 questions".
        binding.messageText.text = getString(R.string.answered_questions_count, answeredCount, totalCount)
        binding.submitButton.setOnClickListener(SchoolMenuClickListener(5, this))
        binding.cancelButton.setOnClickListener(ActionClickListener(6, this))
    }
}
