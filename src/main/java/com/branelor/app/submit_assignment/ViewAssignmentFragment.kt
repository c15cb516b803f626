/*
 * Shows one assignment, picked by the id in the navigation arguments, and lets the user open
 * attachments or send a question about it. onBindBinding loads the assignment and hands the view
 * model to the layout binding, and setupObservers turns the view model's LiveData and flows into
 * UI actions. A sent question can come back through three routes: messageSentEvent, the
 * MessageSent view event, or an id that is passed to a background worker. The first route leaves
 * without a snackbar; the other two show one and then leave. The back button asks the view model
 * to close, and closeScreen then does the navigation.
 */
package com.branelor.app.submit_assignment

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.core_ui.HaveQuestionView
import app.ui.AppUtils
import app.ui.NavigationViewModel
import app.submit_assignment.binding.AbstractSubmitAssignmentBinding
import app.submitassignment.SubmitAssignmentViewModel as AssignmentViewModel
import app.submitassignment.setAssignment
import app.submitassignment.AttachmentAdapter
import app.submitassignment.ViewAssignmentFragmentArgs

class ViewAssignmentFragment : BaseFragmentVM<AbstractSubmitAssignmentBinding>(){

    val viewModel: AssignmentViewModel by viewModels(factoryProducer = { viewModelFactory })
    val assignmentViewModel get() = viewModel
    /**
     * Lazy because requireContext throws before the fragment is attached; it is first read inside
     * a collector that runs only after the view has started.
     */
    private val workManager by lazy { WorkManager.getInstance(requireContext()) }
    /**
     * Assigned in setupObservers; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AttachmentAdapter
    private val args: ViewAssignmentFragmentArgs by navArgs()
    override fun getLayoutResId(): Int = R.layout.view_assignment_fragment
    override val baseViewModel: NavigationViewModel
        get() = viewModel

    override fun setupObservers() {
        binding.root.announceForAccessibility(getString(R.string.title_view_assignment_fragment))
        // Both the root and the attachments list send taps to collapseAttachments.
        binding.root.setOnClickListener {
            collapseAttachments()
        }
        binding.attachmentsList.setOnClickListener {
            collapseAttachments()
        }
        // the submission's text, grade and feedback follow the loaded assignment
        viewModel.assignment.observe(viewLifecycleOwner, app.tallera.internal.LiveDataObserver(3, this))
        // A null sheet is skipped; otherwise it is shown on the parent's fragment manager with no
        // tag.
        viewModel.actionSheet.observe(viewLifecycleOwner) { sheet ->
            sheet?.show(parentFragmentManager, null)
        }
        // The typed question is cleared before leaving.
        viewModel.messageSentEvent.observe(viewLifecycleOwner) {
            binding.haveQuestionView.clear()
            findNavController().navigateUp()
        }
        binding.haveQuestionView.setOnSendMessageClickListener(object : HaveQuestionView.OnSendMessageClickListener {
            override fun onSendMessage(questionText: String) {
                viewModel.sendMessage(questionText)
            }
        })
        viewModel.clearQuestion.observe(viewLifecycleOwner) {
            binding.haveQuestionView.clear()
        }
        // Collection pauses while the view is below STARTED and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewEvents.collect { event: AssignmentViewModel.ViewEvent ->
                when (event) {
                    is AssignmentViewModel.ViewEvent.Dismissed -> {
                        AppUtils.showResultSnackbar(
                            binding.root,
                            R.string.submit_assignment_success
                        )
                    }

                    is AssignmentViewModel.ViewEvent.MessageSent -> {
                        AppUtils.showResultSnackbar(
                            binding.root,
                            R.string.message_sent
                        )
                        findNavController().navigateUp()
                    }
                }
            }
        }
        viewModel.closeAttachments.observe(viewLifecycleOwner) {
            collapseAttachments()
        }
        // The adapter gets the view model, so item actions go straight to it.
        adapter = AttachmentAdapter(viewModel)
        binding.recyclerView.adapter = adapter

        viewModel.navigation.observe(viewLifecycleOwner) { direction ->
            findNavController().navigate(direction)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.messageSentEventsFlow.collect { messageId ->
                // Hand the message to a background worker and follow its result
                val request = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>().setInputData(
                    workDataOf(
                        "message_id" to messageId
                    )
                ).build()
                // Each collected id enqueues its own request and adds its own observer, which is
                // bound to the view lifecycle.
                workManager.enqueue(request)
                workManager.getWorkInfoByIdLiveData(request.id).observe(viewLifecycleOwner) { info ->
                    if (info?.state == WorkInfo.State.SUCCEEDED) {
                        AppUtils.showResultSnackbar(
                            binding.root,
                            R.string.message_sent
                        )
                        findNavController().navigateUp()
                    }
                }
            }
        }
        viewModel.openFile.observe(viewLifecycleOwner) { intent ->
            startActivity(intent)
        }
        viewModel.closeScreen.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // The callback is enabled from the start, so it always takes the back press while the
        // fragment is alive, and the screen closes only if the view model then emits closeScreen.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.requestClose()
            }
        })
    }

    override fun onBindBinding() {
        viewModel.setAssignment(args.assignmentId)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
    }

    fun onRemoveAttachmentClicked() {
        viewModel.uploadFiles()
    }

    fun collapseAttachments() {
        // Toggles only when expanded is false, so a call on an expanded list does nothing.
        if (!binding.attachmentsList.expanded) binding.attachmentsList.toggleExpanded()
    }
}
