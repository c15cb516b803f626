package com.branelor.rooms.message_thread.ui

import androidx.core.os.bundleOf
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.forms.menu.MultiObserver
import androidx.activity.result.contract.ActivityResultContracts
import app.auth.repository.ResultDispatcher
import app.messages.attachments.MediaDownloader
import app.messages.thread.ThreadMappers
import com.branelor.attachments.AttachmentsBottomSheetDialog
import android.content.ClipData
import android.content.ClipboardManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.home.combined.FragmentObserver
import app.messages.thread.CreateChatThreadCoroutine
import app.messages.thread.SendSocketMessageCoroutine
import app.tallera.internal.ClassesMenuViewModel
import app.threads.ui.RecipientListAdapter
import app.ui.AppUtils
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox
import kotlinx.coroutines.launch
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attachments.model.AttachmentUiModel
import app.attachments.ui.AttachmentActionListener
import app.messages.binding.MessagesThreadBinding
import app.messages.thread.MessagesThreadFocusListener
import app.messages.thread.MessagesThreadFragmentArgs
import app.messages.thread.MessageThreadMembersDirections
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
class MessagesThreadFragment : BaseFragmentVM<MessagesThreadBinding>(), AttachmentActionListener,
    SenderCenterBox.SenderListener {

    /**
     * Scoped to this fragment; sharedViewModel below lives as long as the activity.
     */
    val viewModel: MessagesThreadViewModel by viewModels(factoryProducer = { viewModelFactory })
    override val baseViewModel: NavigationViewModel get() = viewModel
    private val navArgs: MessagesThreadFragmentArgs by navArgs()
    lateinit var adapter: MessagesThreadAdapter

    // The classes screen's view model, shared through the activity; it knows the signed-in role.
    val sharedViewModel: ClassesMenuViewModel by activityViewModels(factoryProducer = { viewModelFactory })

    // Queued sends run as MessageThreadWorker jobs.
    val workManager = lazy { WorkManager.getInstance(requireContext()) }

    /**
     * Lazy, so the adapter is made on first use, after viewModel can be reached.
     */
    val recipientsAdapter by lazy { RecipientListAdapter(viewModel) }

    // The names the shared observers use for the message list adapter.
    val messagesThreadAdapter: MessagesThreadAdapter get() = adapter

    // The attachment being saved: its url, and the downloader that writes it to the chosen file.
    var pendingAttachmentId = ""
    val pendingAttachments = MediaDownloader()
    /**
     * Registered at construction; registerForActivityResult has to be called before the fragment
     * is created.
     */
    private val saveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultDispatcher(2, this))

    override fun getLayoutResId(): Int = R.layout.message_thread_fragment

    override fun setupObservers() {
        // With no thread argument the screen starts a new conversation.
        navArgs.thread?.let { viewModel.selectThread(it) }
        // The adapter is made before any observer below can reach it through
        // messagesThreadAdapter.
        adapter = MessagesThreadAdapter(viewModel, this) { message -> showMessageOptions(message) }
        binding.messagesList.adapter = adapter
        // Submits each page and keeps the newest message in view while the user is near it.
        viewModel.threadMessages.observe(viewLifecycleOwner, MultiObserver(1, this, binding.messagesList.layoutManager as LinearLayoutManager))
        viewModel.threadMode.observe(viewLifecycleOwner, MessagesThreadObserver(this))
        binding.recipientInput.onFocusChangeListener = MessagesThreadFocusListener(this)
        binding.mtoolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.recipientsList.adapter = recipientsAdapter
        // An open thread already has its participants, so the recipient picking views are hidden.
        if (navArgs.thread != null) {
            listOf(binding.recipientInput, binding.recipientChips, binding.selectedRecipientsCg, binding.recipientsList)
                .forEach { it.visibility = View.GONE }
            // Set after the observer above is attached, so MessagesThreadObserver sees the
            // existing-thread mode.
            viewModel.threadMode.value = MessagesThreadViewModel.ThreadMode.ExistingThread
            // The thread's title opens the list of its members.
            binding.mtoolbar.setOnClickListener {
                // With no thread selected yet, the members screen gets an empty id.
                viewModel.navigate(MessageThreadMembersDirections(viewModel.selectedThread.value?.id.orEmpty()))
            }
        }
        viewModel.recipientsLive.observe(viewLifecycleOwner, FragmentObserver(15, this))
        binding.senderBox.setListener(this)
        viewModel.attachmentsLive.observe(viewLifecycleOwner) { binding.senderBox.setDocuments(it.orEmpty()) }
        viewModel.selectedAttachmentsLive.observe(viewLifecycleOwner) { binding.senderBox.setImages(it.orEmpty()) }
        viewModel.pagingStateLive.observe(viewLifecycleOwner) { event ->
            // Event 0 is the plain refresh signal; any other number is the text of an error banner.
            if (event.content != 0) AppUtils.showMessageSnackbar(binding.root, getString(event.content))
        }
        viewModel.resultStateLive.observe(viewLifecycleOwner) { state ->
            if (state == MessagesThreadViewModel.ResultState.Error) {
                AppUtils.showMessageErrorSnackbar(binding.root, R.string.error_banner_content)
            }
        }
        // The remove-flag action is tested first, before any navigation is tried. Other directions
        // are followed only when the current destination declares the action, so navigating never
        // hits an action this screen lacks.
        viewModel._pendingNavigationLive.observe(viewLifecycleOwner) { directions ->
            // A sheet shown over this screen may ask for an action of its own destination; this
            // screen then just reloads its messages. The remove-flag sheet hands back the flag to remove.
            if (directions.actionId == R.id.action_removeMessageDialog_to_messagesThreadFragment) {
                // The id is null when the bundle has no "messageId".
                viewModel.unflagMessage(directions.arguments.getString("messageId"))
            } else if (findNavController().currentDestination?.getAction(directions.actionId) != null) {
                viewModel.navigate(directions)
            } else {
                viewModel.handleAction(MessagesThreadViewModel.Action.Refresh)
            }
        }
        // Collected in the view's scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sideEffects.collect { effect ->
                if (effect is MessagesThreadViewModel.Effect.EditMessage) copyToClipboard(effect.content)
            }
        }
    }

    private fun copyToClipboard(text: String) {
        // Without a clipboard service the copy is silently skipped.
        val clipboard = requireContext().getSystemService(ClipboardManager::class.java) ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text))
    }

    /**
     * A message goes to the open thread; with no thread yet, the thread is created with the chosen
     * recipients and the message is sent once it exists.
     */
    override fun onMessageSend(message: String) {
        // Run in the view model's scope, so a send outlives the fragment's view.
        viewModel.viewModelScope.launch {
            // A null or empty id means the thread does not exist yet.
            if (viewModel.selectedThread.value?.id.isNullOrEmpty()) {
                viewModel.isLoading.value = true
                CreateChatThreadCoroutine(viewModel, message)()
            } else {
                SendSocketMessageCoroutine(viewModel, message)()
            }
        }
    }

    /** Picked images join the image row of the sender box, any other file the document row. */
    override fun onAttachClicked() {
        AttachmentsBottomSheetDialog.show(childFragmentManager, sectionName = "chat_threads", attachmentListener = { picked ->
            picked?.let { ThreadMappers.toAttachmentUI(it) }?.let { added ->
                val target = if (added.mimeType.startsWith("image")) viewModel.selectedAttachments else viewModel.attachments
                // Adding builds a new list, so the LiveData gets a new value and its observers
                // fire; a null pick adds nothing.
                target.value = target.value.orEmpty() + added
            }
        })
    }

    /**
     * A failed message offers resend or delete; any other message the options sheet.
     */
    private fun showMessageOptions(message: MessageUI) {
        // Status 2 is a failed send.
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
                // Translation is offered only for messages someone else wrote.
                canTranslate = message.createdBy.userId != viewModel.currentUser.userId
                onOptionSelected = MessageOptionSelectedHandler(this@MessagesThreadFragment, message)
            }.show(childFragmentManager, MessageOptionsBottomSheetDialog::class.simpleName)
        }
    }

    override fun onAttachmentClick(attachment: AttachmentUiModel) {
        // The viewer gets a one-item array, opened at position 0.
        findNavController().navigate(R.id.attachment_graph, bundleOf("attachments" to arrayOf(attachment), "position" to 0))
    }

    override fun onMessageAttachmentClick(message: MessageUI, attachment: AttachmentUiModel) {
        onAttachmentClick(attachment)
    }

    /** An attachment taken out of the sender box leaves whichever row holds it. */
    override fun onAttachmentRemove(attachment: AttachmentUiModel) {
        // Removing from both lists clears the attachment from whichever row holds it; the other
        // list stays as it was.
        viewModel.attachments.value = viewModel.attachments.value.orEmpty() - attachment
        viewModel.selectedAttachments.value = viewModel.selectedAttachments.value.orEmpty() - attachment
    }

    override fun onAttachmentShare(attachment: AttachmentUiModel) {
    }

    /** Asks where to save the attachment; the result saves it through pendingAttachments. */
    override fun onAttachmentDownload(attachment: AttachmentUiModel) {
        // Kept until the save result comes back, since the launcher callback receives only the
        // chosen file.
        pendingAttachmentId = attachment.url
        saveLauncher.launch(
            Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(attachment.mimeType.ifEmpty { "*/*" })
                .putExtra(Intent.EXTRA_TITLE, attachment.fileName)
        )
    }
}
