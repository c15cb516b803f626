/*
 * Shows the history of one submission. setupObservers passes the submission id and due date from
 * the navigation arguments into the view model, starts the load, and then observes
 * submissionHistories into a list adapter. The same view model instance is also given to the
 * layout binding and the base class.
 */
package com.branelor.app.submit_assignment

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import app.submit_assignment.binding.FragmentSubmissionHistoryBinding
import app.submitassignment.SubmissionHistoryAdapter
import app.submitassignment.SubmissionHistoryFragmentArgs
import app.submitassignment.AssignmentSubmissionViewModel as SubmissionHistoryViewModel

class SubmissionHistoryFragment :
    BaseFragmentVM<FragmentSubmissionHistoryBinding>() {

    /**
     * Scoped to this fragment and built by the viewModelFactory the base class supplies.
     */
    private val viewModel by viewModels<SubmissionHistoryViewModel>(
        factoryProducer = { viewModelFactory }
    )
    private val navArgs: SubmissionHistoryFragmentArgs by navArgs()

    lateinit var adapter: SubmissionHistoryAdapter


    override fun getLayoutResId(): Int {
        return R.layout.submission_history_fragment
    }

    override fun onBindBinding() {
        binding.setViewModel(getHistoryViewModel())
    }

    fun getHistoryViewModel(): SubmissionHistoryViewModel {
        return viewModel
    }

    override fun setupObservers() {
        binding.titleView.announceForAccessibility(getString(R.string.title_submission_history_screen))
        // The id must be set before setSubmission runs, because that call loads this submission.
        getHistoryViewModel().submissionId = navArgs.submission.id
        // Loads the selected submission's history in the background
        getHistoryViewModel().setSubmission()
        // postValue queues the due date for the main thread instead of setting it at once.
        getHistoryViewModel().submissionIdLiveData.postValue(navArgs.assignmentDueDate)
        // Being lateinit, adapter throws if it is read before setupObservers runs.
        adapter = SubmissionHistoryAdapter(getHistoryViewModel())
        binding.historyRecyclerView.adapter = adapter

        // Tied to viewLifecycleOwner so updates stop when the view is destroyed, and each emitted
        // list is handed to the adapter.
        getHistoryViewModel().submissionHistories.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    override val baseViewModel: NavigationViewModel
        get() = getHistoryViewModel()


    companion object {
        const val INITIAL_INDEX = 0
    }
}
