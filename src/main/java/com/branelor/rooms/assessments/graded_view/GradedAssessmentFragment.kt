/*
 * Shows one graded assessment: the toolbar title and the score line come straight from the
 * navigation arguments, while the per-question results come from the view model, which loads them
 * by assessment id and publishes them through uiStateLive to GradedResultsAdapter.
 */
package com.branelor.rooms.assessments.graded_view

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.NavigationViewModel
import assessment.graded.GradedAssessmentFragmentArgs
import assessment.graded.GradedAssessmentViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import gradedbinding.GradedAssessmentFragmentBinding

/**
 * A graded assessment: its score and each question with the points given and the feedback.
 */
class GradedAssessmentFragment : BaseFragmentVM<GradedAssessmentFragmentBinding>() {

    /**
     * Built through the base fragment's viewModelFactory; baseViewModel below hands this same
     * instance to the base class.
     */
    val viewModel: GradedAssessmentViewModel by viewModels(factoryProducer = { viewModelFactory })
    override val baseViewModel: NavigationViewModel get() = viewModel
    private val navArgs: GradedAssessmentFragmentArgs by navArgs()
    val adapter = GradedResultsAdapter()

    override fun getLayoutResId(): Int = R.layout.graded_assessment_fragment

    override fun onBindBinding() {
        binding.viewModel = viewModel
    }

    override fun setupObservers() {
        binding.toolbar.title = navArgs.title
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // For example, points 7 and maxPoints 10 fill the two placeholders of graded_score in that
        // order.
        binding.scoreText.text = getString(R.string.graded_score, navArgs.points, navArgs.maxPoints)
        binding.resultsList.adapter = adapter
        viewModel.uiStateLive.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.load(navArgs.assessmentId)
    }
}
