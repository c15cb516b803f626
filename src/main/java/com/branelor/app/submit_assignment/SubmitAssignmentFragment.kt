/*
 * Drives the assignment submission screen. It wires the buttons, the attachment list and the
 * question box to SubmitAssignmentViewModel, and it renders that view model's LiveData and flows
 * into the binding. onBindBinding loads the assignment named in the navigation arguments and
 * attaches the view model to the data-binding layout. setupObservers registers every listener and
 * observer against the view lifecycle. One-shot events come through two flows: a submit result
 * shows a snackbar and closes the screen, and each sent message id starts a background worker
 * whose success is reported with a snackbar.
 */
package com.branelor.app.submit_assignment

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import app.submitassignment.ClickListener
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.HaveQuestionView
import app.submit_assignment.binding.SubmitAssignmentFragmentBinding
import app.submitassignment.AttachmentAdapter
import app.submitassignment.SubmitAssignmentFragmentArgs
import app.submitassignment.SubmitAssignmentViewModel
import app.submitassignment.FragmentUpdateObserver
import app.submitassignment.setAssignment
import androidx.work.WorkInfo
import app.ui.AppUtils
import app.ui.NavigationViewModel

class SubmitAssignmentFragment :
    BaseFragmentVM<SubmitAssignmentFragmentBinding>() {

    /**
     * Built by viewModelFactory and scoped to this fragment, so the same instance outlives view
     * recreation.
     */
    val viewModel: SubmitAssignmentViewModel by viewModels(factoryProducer = { viewModelFactory })
    /**
     * Hands the same instance to the base class under the NavigationViewModel type.
     */
    override val baseViewModel: NavigationViewModel get() = viewModel
    val submitViewModel get() = viewModel

    val args: SubmitAssignmentFragmentArgs by navArgs()

    /**
     * Resolved on first use inside the message flow collector, so requireContext() is only called
     * while the view is started.
     */
    val workManager by lazy { WorkManager.getInstance(requireContext()) }

    /**
     * Assigned in setupObservers before the list observer is registered, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: AttachmentAdapter

    override fun getLayoutResId(): Int = R.layout.submit_assignment_fragment

    override fun setupObservers() {
        binding.root.announceForAccessibility(getString(R.string.title_submit_assignment_screen))
        binding.submitButton.setOnClickListener {
            viewModel.submitAssignment()
        }

        binding.attachmentsList.setOnClickListener {
            refreshAttachments()
        }

        // The submit button follows the unsaved-changes state, but submitTypeLiveData also
        // disables it, so whichever emits last decides the button state.
        viewModel.hasChangesLiveData.observe(viewLifecycleOwner) { hasChanges ->
            binding.submitButton.isEnabled = hasChanges
        }

        // the question box names the loaded assignment's teacher
        viewModel.assignment.observe(viewLifecycleOwner, app.main.FragmentUiObserver(1, this))
        viewModel.title.observe(viewLifecycleOwner) {
            binding.toolbar.title = it
        }

        binding.haveQuestionView.setOnSendMessageClickListener(object :
            HaveQuestionView.OnSendMessageClickListener {
            override fun onSendMessage(questionText: String) {
                viewModel.sendMessage(questionText)
            }
        })

        viewModel.uploadProgressLiveData.observe(viewLifecycleOwner) {
            binding.progress.setText(it)
        }

        // Both event flows are collected only while the view is at least started. Events that
        // arrive while it is stopped wait until it starts again, so no snackbar or navigation runs
        // without a visible view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.submitEventsFlow.collect {
                when (it) {
                    is SubmitAssignmentViewModel.ViewEvent.Dismissed -> {
                        AppUtils.showResultSnackbar(binding.root, R.string.submit_assignment_success)
                        findNavController().navigateUp()
                    }
                    is SubmitAssignmentViewModel.ViewEvent.MessageSent -> {
                        AppUtils.showResultSnackbar(binding.root, R.string.message_sent)
                    }
                }
            }
        }

        // While an upload is in progress navigation is locked and the message area is swapped for
        // the progress bar; both are restored when the upload ends.
        viewModel.uploadInProgressLiveData.observe(viewLifecycleOwner) {
            // Null counts as not uploading, so the toolbar stays enabled and the question view
            // stays visible until the first value arrives.
            binding.toolbar.isEnabled = it != true
            binding.progress.isVisible = it == true
            binding.haveQuestionView.isVisible = it != true
        }

        // Created for each view setup, so a recreated view gets a fresh adapter bound to the same
        // view model.
        adapter = AttachmentAdapter(viewModel)
        binding.attachmentsRecycler.run {
            // Qualified with the fragment because inside run the bare name adapter refers to the
            // RecyclerView's own adapter property.
            adapter = this@SubmitAssignmentFragment.adapter
        }

        viewModel.uiEventsLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            binding.submitButton.refreshDrawableState()
        }

        binding.bAddAttach.setOnClickListener {

            ClickListener(0, this@SubmitAssignmentFragment).onClick(it)
        }

        viewModel.submitTypeLiveData.observe(viewLifecycleOwner) {
            binding.submitButton.isEnabled = false
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.messageSentEventsFlow.collect {messageId ->
                // Run a worker for the sent message and watch its progress
                val request = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                    .setInputData(
                            workDataOf(
                                    "message_id" to messageId
                            )
                    )
                    .build()
                // Each collected message id gets its own one-time request, so sending several
                // messages enqueues several independent workers.
                with(workManager) {
                    enqueue(listOf(request))
                    val workerData = getWorkInfoByIdLiveData(request.id)
                    // The observation is tied to the view lifecycle, so a worker that finishes
                    // after the view is destroyed shows no snackbar, and any state other than
                    // SUCCEEDED is ignored.
                    workerData.observe(viewLifecycleOwner) { info ->
                        if (info?.state == WorkInfo.State.SUCCEEDED) AppUtils.showResultSnackbar(binding.root, R.string.message_sent)
                    }
                }
            }
        }

        viewModel.closeEventLiveData.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        viewModel.selectedIndexLiveData.observe(viewLifecycleOwner, FragmentUpdateObserver(0, this))

        // The fragment is the owner, so the callback is removed when the fragment is destroyed.
        // Because the callback is created enabled, back presses are consumed here instead of
        // popping the back stack, and leaving the screen happens through closeEventLiveData or the
        // Dismissed event.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.updateHasChanges()
                }
            }
        )
    }

    override fun onBindBinding() {
        // Loads the assignment from the navigation argument, and the toolbar title and question
        // box then update through the observers set up in setupObservers.
        viewModel.setAssignment(args.assignmentId)

        binding.apply {
            // With a lifecycle owner set, LiveData expressions in the layout update on their own,
            // and here the owner is the fragment rather than the view lifecycle.
            lifecycleOwner = this@SubmitAssignmentFragment
            viewModel = this@SubmitAssignmentFragment.viewModel
        }

    }

    /** Lets the student pick files or links to add to the submission. */
    fun onAttachFileClicked() {
        ClickListener(0, this).onClick(binding.attachButton)
    }

    /**
     * Called from the attachment list's own click listener, and each call flips the list between
     * expanded and collapsed.
     */
    fun refreshAttachments() {
        binding.attachmentsList.toggleExpanded()
        binding.submitButton.refreshDrawableState()
    }
}
