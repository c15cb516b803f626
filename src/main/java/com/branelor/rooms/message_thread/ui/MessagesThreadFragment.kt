package com.branelor.rooms.message_thread.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attachments.model.AttachmentUiModel
import app.attachments.ui.AttachmentActionListener
import app.messages.binding.MessagesThreadBinding
import app.messages.thread.MessagesThreadFocusListener
import app.messages.thread.MessagesThreadFragmentArgs
import app.messages.thread.MessagesThreadObserver
import app.messages.thread.MessagesThreadViewModel
import app.threads.ui.MessagesThreadAdapter
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.rooms.message_thread.ui.models.MessageUI

/**
 * One conversation: its messages (paged), the sender box, and the options of each message
 * (copy, report, resend or delete a failed one).
 */
class MessagesThreadFragment : BaseFragmentVM<MessagesThreadBinding>(), AttachmentActionListener {

    val viewModel: MessagesThreadViewModel by viewModels(factoryProducer = { viewModelFactory })
    override val baseViewModel: NavigationViewModel get() = viewModel
    private val navArgs: MessagesThreadFragmentArgs by navArgs()
    lateinit var adapter: MessagesThreadAdapter

    override fun getLayoutResId(): Int = R.layout.message_thread_fragment

    override fun setupObservers() {
        navArgs.thread?.let { viewModel.selectThread(it) }
        adapter = MessagesThreadAdapter(viewModel, this) { message -> showMessageOptions(message) }
        binding.messagesList.adapter = adapter
        viewModel.threadMessages.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.threadMode.observe(viewLifecycleOwner, MessagesThreadObserver(this))
        binding.recipientInput.onFocusChangeListener = MessagesThreadFocusListener(this)
        binding.mtoolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    /**
     * A failed message offers resend or delete; any other message the options sheet.
     */
    private fun showMessageOptions(message: MessageUI) {
        if (message.status == 2) {
            MessageFailedBottomSheetDialog.Factory.show(
                childFragmentManager,
                ResendMessageAction(this, message),
                FlagMessageAction(this, message)
            )
        } else {
            MessageOptionsBottomSheetDialog().apply {
                isFlagged = message.isFlagged
                isTranslated = message.isTranslated
                canTranslate = message.createdBy.userId != viewModel.currentUser.userId
                onOptionSelected = MessageOptionSelectedHandler(this@MessagesThreadFragment, message)
            }.show(childFragmentManager, MessageOptionsBottomSheetDialog::class.simpleName)
        }
    }

    override fun onAttachmentClick(attachment: AttachmentUiModel) {
        findNavController().navigate(R.id.attachment_graph, bundleOf("attachments" to arrayOf(attachment), "position" to 0))
    }

    override fun onMessageAttachmentClick(message: MessageUI, attachment: AttachmentUiModel) {
        onAttachmentClick(attachment)
    }

    override fun onAttachmentRemove(attachment: AttachmentUiModel) {
    }

    override fun onAttachmentShare(attachment: AttachmentUiModel) {
    }

    override fun onAttachmentDownload(attachment: AttachmentUiModel) {
    }
}
