/*
 * A message composer view that inflates its own layout, shows pending image and document
 * attachments in two lists, and passes user actions on to a SenderListener. It acts as the
 * AttachmentActionListener for both adapters and forwards download, click and remove events. The
 * AttachmentComposer built in init handles the text input and calls back with the message to send.
 * Callers push the current attachment lists through setImages and setDocuments, and register the
 * listener with setListener.
 */
package com.branelor.rooms.message_thread.ui.sender_box

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentActionListener
import app.attachments.ui.AttachmentComposer
import app.attachments.ui.AttachmentSpacingDecoration
import app.attachments.ui.DocumentAttachmentAdapter
import app.attachments.ui.ImageAttachmentAdapter
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.attachments.model.AttachmentUiModel

class SenderCenterBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), AttachmentActionListener {
    
    interface SenderListener : AttachmentActionListener {
        fun onMessageSend(message: String)
        fun onAttachClicked()
    }

    /**
     * These property initializers run before init, so both adapters already exist when init
     * attaches them to their lists.
     */
    private val imagesAdapter = ImageAttachmentAdapter(this)
    private val documentsAdapter = DocumentAttachmentAdapter(this)
    private val imagesList: RecyclerView
    private val documentsList: RecyclerView
    private val composer: AttachmentComposer
    /**
     * Null until setListener is called. Every forward uses a safe call, so events that arrive
     * before then are dropped.
     */
    var listener: SenderListener? = null
        private set

    init {
        // run is inline and runs its block exactly once, which is what lets the vals declared
        // above be assigned inside it.
        inflate(context, R.layout.sender_box_component, this).run {
            val inputLayout = findViewById<TextInputLayout>(R.id.textInputLayout)
            imagesList = findViewById(R.id.rvImagesAttachments)
            documentsList = findViewById(R.id.rvDocumentsAttachments)
            val editText = findViewById<TextInputEditText>(R.id.messageEditText)
            val addAttachmentButton = findViewById<ImageButton>(R.id.btnaddAttachment)

            imagesList.addItemDecoration(AttachmentSpacingDecoration())
            imagesList.adapter = imagesAdapter
            documentsList.adapter = documentsAdapter

            addAttachmentButton.setOnClickListener { listener?.onAttachClicked() }

            // The composer receives both attachment lists as well as the input layout. Its send
            // callback goes to whichever listener is set at the moment of sending.
            composer = AttachmentComposer(
                textInputLayout = inputLayout,
                attachmentRecyclerView = documentsList,
                imageRecyclerView = imagesList,
                onSend = { message -> listener?.onMessageSend(message) }
            )
        }
    }

    override fun onAttachmentDownload(attachment: AttachmentUiModel) {
        listener?.onAttachmentDownload(attachment)
    }

    override fun onMessageAttachmentClick(
        message: MessageUI,
        attachment: AttachmentUiModel
    ) {}

    override fun onAttachmentShare(attachment: AttachmentUiModel) {}

    override fun onAttachmentClick(attachment: AttachmentUiModel) {
        listener?.onAttachmentClick(attachment)
    }

    override fun onAttachmentRemove(attachment: AttachmentUiModel) {
        listener?.onAttachmentRemove(attachment)
    }

    fun setDocuments(documents: List<AttachmentUiModel>) {
        // Shows the list only when it has items, scrolls toward its end, and then refreshes the
        // composer that was given this list. setImages follows the same steps for images.
        documentsAdapter.submitList(documents)
        documentsList.visibility = if(documents.isNotEmpty()) View.VISIBLE else View.GONE
        documentsList.scrollToPosition(documentsAdapter.itemCount)
        composer.refresh()
    }

    fun setImages(images: List<AttachmentUiModel>) {
        imagesAdapter.submitList(images)
        imagesList.visibility = if(images.isNotEmpty()) View.VISIBLE else View.GONE
        imagesList.scrollToPosition(imagesAdapter.itemCount)
        composer.refresh()
    }

    fun setListener(l: SenderListener) {
        listener = l
    }

    private companion object {
        const val NO_FLAGS = 0
    }
}
