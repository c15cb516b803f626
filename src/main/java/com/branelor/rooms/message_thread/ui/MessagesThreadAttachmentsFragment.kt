/*
 * Lists the attachments of one chat thread and handles download and opening. onInitViewModel
 * points the paged-list view model at the thread id from the navigation arguments and reloads it.
 * setupObservers feeds each paged list into the adapter. A download first has the user pick a
 * target document, then writes the file there and reports the result in a snackbar.
 */
package com.branelor.rooms.message_thread.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import app.attachments.ui.AttachmentActionListener
import app.threads.ui.AttachmentListAdapter
import app.attachments.model.AttachmentUiModel
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.NavigationViewModel
import android.net.Uri
import app.ui.AppUtils
import base.launchFileSave
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.rooms.message_thread.ui.models.MessageUI
import app.messages.attachments.MediaDownloader
import app.messages.binding.MessagesThreadAttachmentsBinding
import app.messages.thread.MessagesPagedListHolder
import app.messages.thread.ThreadAttachmentsArgs

class MessagesThreadAttachmentsFragment :
    BaseFragmentVM<MessagesThreadAttachmentsBinding>(),
    AttachmentActionListener {
    private val navArgs by navArgs<ThreadAttachmentsArgs>()
    private val viewModel by viewModels<MessagesPagedListHolder>(factoryProducer = { viewModelFactory })
    val attachmentHandler = MediaDownloader()
    /**
     * Carries the url from onAttachmentDownload to the picker callback. It holds only the most
     * recent request.
     */
    var selectedAttachmentName = ""
    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * activity result API requires.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.CreateDocument("*/*")
    ) {
        attachmentHandler.downloadAttachment(it, selectedAttachmentName)
    }
    val attachmentsAdapter = AttachmentListAdapter(this)

    override fun getLayoutResId(): Int = R.layout.messages_thread_attachments_fragment
    override val baseViewModel: NavigationViewModel
        get() = viewModel

    override fun setupObservers() {
        binding.attachmentList.adapter = attachmentsAdapter
        binding.attachmentList.addItemDecoration(
            DividerItemDecoration(binding.attachmentList.context, DividerItemDecoration.VERTICAL)
        )
        viewModel.pagedList.observe(viewLifecycleOwner) { attachmentsAdapter.submitList(it) }

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun onInitViewModel() {
        viewModel.apply {
            // The id is written only when it differs, but the data source is invalidated either
            // way, so each call forces a fresh load.
            if (dataSourceFactory.chatThreadId != navArgs.threadId) {
                dataSourceFactory.chatThreadId = navArgs.threadId
            }

            dataSourceFactory.invalidate()
        }
    }


    override fun onAttachmentDownload(attachment: AttachmentUiModel) {
        // The url is stored for the picker callback and is also passed to launchFileSave together
        // with the mime type.
        selectedAttachmentName = attachment.url
        launchFileSave(filePickerLauncher, attachment.url, attachment.mimeType)
    }

    override fun onAttachmentShare(attachment: AttachmentUiModel) {
    }

    /** Writes the attachment at this url into the document the user picked; no pick, no download. */
    private fun MediaDownloader.downloadAttachment(target: Uri?, url: String) {
        // Opens the picked document in write mode. A null result from openFileDescriptor also
        // stops here.
        val descriptor = target?.let { requireContext().contentResolver.openFileDescriptor(it, "w") } ?: return
        download(url, descriptor, object : MediaDownloader.DownloadListener2 {
            override fun onProgress() {}

            override fun onSuccess(url: String) {
                // view is null once the fragment's view is gone, so a download that finishes after
                // the user leaves shows no snackbar.
                view?.let { AppUtils.showMessageSnackbar(it, getString(R.string.download_successful)) }
            }

            override fun onError(error: String) {
                view?.let { AppUtils.showMessageErrorSnackbar(it, R.string.error_message) }
            }
        })
    }

    override fun onAttachmentClick(attachment: AttachmentUiModel) {
        // Passes a one-item array to the attachment graph, so position 0 is the clicked
        // attachment.
        findNavController().navigate(R.id.attachment_graph, bundleOf("attachments" to arrayOf(attachment), "position" to 0))
    }

    override fun onAttachmentRemove(attachment: AttachmentUiModel) {
    }

    override fun onMessageAttachmentClick(
        message: MessageUI,
        attachment: AttachmentUiModel
    ) {
    }

}
