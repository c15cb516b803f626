/*
 * Runs an assessment screen: it reads the assessment id and title from its navigation arguments,
 * asks the view model to load the assessment, then reacts to the view model's LiveData. Answers
 * feed the question list, page events scroll it, and one-shot events raise snackbars or dialogs
 * whose buttons call back into the view model. While the back callback is enabled, a back press
 * asks the view model to submit instead of leaving. Only the finished event turns the callback off
 * and lets the activity go back.
 */
package com.branelor.rooms.assessments.submit_view

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.assessments.submit.QuestionAdapter
import app.assessments.submit.ScrollToChildRunnable
import app.assessments.submit.SubmitAssessmentFragmentArgs
import app.assessments.submit.SubmitAssessmentViewModel
import bindings.SubmitAssessmentFragmentBinding
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import feature.flags.Event
import feature.flags.EventObserver
import app.ui.AppUtils
import app.ui.NavigationViewModel

class SubmitAssessmentFragment : BaseFragmentVM<SubmitAssessmentFragmentBinding>() {

    override fun getLayoutResId(): Int = R.layout.submit_assessment_fragment
    val viewModel: SubmitAssessmentViewModel by viewModels { viewModelFactory }
    override val baseViewModel: NavigationViewModel
        get() = viewModel
    private val navArgs: SubmitAssessmentFragmentArgs by navArgs()
    val answerAdapter by lazy { QuestionAdapter(viewModel) }

    // Back presses go to the view model until the assessment is finished
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() =
            viewModel.onSubmitClicked()
    }

    override fun onInitViewModel() {
        val id = navArgs.assessmentId
        viewModel.loadAssessment(id)
    }

    override fun setupObservers() {
        binding.setTitle(navArgs.assessmentTitle)
        binding.listQuestions.adapter = answerAdapter
        viewModel.answersLiveData.observe(
            viewLifecycleOwner
        ) { answerAdapter.submitList(it) }
        viewModel.currentPage.observe(viewLifecycleOwner, EventObserver {
            with(binding) {
                // The scroll is posted to run 100 ms later on the list's message queue instead of
                // inside the observer.
                listQuestions.postDelayed(
                    ScrollToChildRunnable(this@SubmitAssessmentFragment, it),
                    100
                )
            }
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            AppUtils.showMessageSnackbar(binding.root, it, true)
        })
        viewModel.submitted.observe(viewLifecycleOwner, EventObserver {
            AppUtils.showResultSnackbar(
                binding.root, R.string.the_answers_were_submitted_with_success
            )
        })
        viewModel.finished.observe(viewLifecycleOwner, EventObserver {
            // Disabled first, otherwise the back press below would come straight back to this
            // callback and call onSubmitClicked instead of leaving the screen.
            backPressedCallback.isEnabled = false
            requireActivity().onBackPressed()
        })
        viewModel.confirmSubmit.observe(viewLifecycleOwner, EventObserver {
            // The save-and-exit path passes false, while the submit dialog below passes true.
            SaveAndExitDialog { viewModel.submitAnswers(false) }.show(
                parentFragmentManager,
                SaveAndExitDialog::class.java.name
            )
        })
        viewModel.answerSelection.observe(viewLifecycleOwner, EventObserver { info ->
            SubmitAssessmentDialog(
                info.answeredQuestionsCount,
                info.totalQuestionCount
            ) { viewModel.submitAnswers(true) }.show(
                parentFragmentManager,
                SubmitAssessmentDialog::class.java.name
            )
        })
        viewModel.unansweredWarning.observe(viewLifecycleOwner, EventObserver {
            // Exit sets the finished event directly, so the finished observer above closes the
            // screen without calling submitAnswers.
            UnableToSaveDialog { viewModel.mutableFinished.value = Event(Any()) }.show(
                parentFragmentManager, UnableToSaveDialog::class.java.name
            )
        })
        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed and
        // added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onBindBinding() {
        binding.setViewModel(viewModel)
    }
}
