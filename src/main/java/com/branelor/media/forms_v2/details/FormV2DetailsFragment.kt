/*
 * Shows one form, passed as a navigation argument, as a list of questions, and submits the answers
 * through the view model. setupObservers first hands the form to the view model, then builds the
 * adapter, wires the toolbar, the privacy text and the submit button, and attaches the observers.
 * Last, it runs SetFormCoroutine in the view lifecycle's scope. submit reads the current
 * questions, publishes the invalid ones, and launches SubmitFormCoroutine only when there are
 * none.
 */
package com.branelor.media.forms_v2.details

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.home.combined.FragmentObserver
import app.submitassignment.ClickListener
import app.ui.NavigationViewModel
import app.ui.handlers.ObserverDispatcher
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import forms.databinding.FormV2DetailsFragmentBinding
import forms.ui.FormQuestionAdapter
import forms.ui.FormV2DetailsFragmentArgs
import forms.ui.FormV2DetailsViewModel
import forms.ui.SetFormCoroutine
import forms.ui.SubmitFormCoroutine
import kotlinx.coroutines.launch

/**
 * Shows one v2 form as a list of questions, checks the required ones and submits the answers.
 */
class FormV2DetailsFragment : BaseFragmentVM<FormV2DetailsFragmentBinding>() {

    /**
     * Created through the base fragment's viewModelFactory and scoped to this fragment.
     */
    val formViewModel: FormV2DetailsViewModel by viewModels { viewModelFactory }
    /**
     * Read lazily from the fragment's arguments, so the arguments must carry a form before
     * setupObservers runs.
     */
    private val args: FormV2DetailsFragmentArgs by navArgs()
    /**
     * Assigned in setupObservers; reading it before then throws.
     */
    lateinit var individualFormAdapter: FormQuestionAdapter

    override val baseViewModel: NavigationViewModel get() = formViewModel

    override fun getLayoutResId(): Int = R.layout.form_v2_details_fragment

    override fun onBindBinding() {
        binding.viewModel = formViewModel
    }

    override fun setupObservers() {
        formViewModel.form = args.form
        // A non-null name wins, even an empty one; title is used only when name is null.
        binding.toolbar.title = args.form.name ?: args.form.title
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        individualFormAdapter = FormQuestionAdapter(formViewModel)
        binding.questionsList.adapter = individualFormAdapter
        binding.privacyPolicyText.setOnClickListener(ClickListener(2, this))
        binding.submitButton.setOnClickListener { submit() }

        formViewModel.questions.observe(viewLifecycleOwner, app.scroll.SwitchingObserver(13, this))
        formViewModel.requiredQuestions.observe(viewLifecycleOwner, FragmentObserver(10, this))
        formViewModel.requiredQuestionEvent.observe(viewLifecycleOwner, ObserverDispatcher(10, this))
        formViewModel.errorEvent.observe(viewLifecycleOwner, androidx.lifecycle.SwitchingObserver(10, this))

        // The view lifecycle's scope cancels this coroutine when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            SetFormCoroutine(formViewModel, args.form).invoke()
        }
    }

    /**
     * Required questions without an answer are marked in the list; the answers are posted only
     * when there are none.
     */
    private fun submit() {
        // An unset questions value counts as an empty list, so nothing is missing and the submit
        // still runs.
        val questions = formViewModel.questions.value.orEmpty()
        // Each invalid question keeps its list index; for example, questions 0 to 3 with 1 and 3
        // invalid give RequiredQuestion(q1, 1) and RequiredQuestion(q3, 3).
        val missing = questions.mapIndexedNotNull { index, question ->
            FormV2DetailsViewModel.RequiredQuestion(question, index).takeIf { question.isInvalid() }
        }
        // Assigned even when the list is empty, so observers of requiredQuestions also see that
        // nothing is missing any more.
        formViewModel.requiredQuestions.value = missing
        if (missing.isEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                SubmitFormCoroutine(formViewModel).invoke()
            }
        }
    }

    fun navigateBack() {
        findNavController().navigateUp()
    }
}
