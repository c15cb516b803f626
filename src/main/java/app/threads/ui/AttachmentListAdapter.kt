/*
 * Shows a thread's attachments in a RecyclerView, each row with a download button whose state the
 * adapter drives. A full bind sets the attachment, resets the button to its initial state, sends
 * row clicks to onAttachmentClick and sends the button to sharing. Partial binds with payload 1 or
 * 2 only switch the button to success or error. cancelSave and refreshAttachmentByUrl find a row
 * by url in currentList and request that rebind, the first without a payload and the second with
 * payload 2.
 */
package app.threads.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.attachments.model.AttachmentUiModel
import app.attachments.ui.AttachmentActionListener
import app.messages.binding.AttachmentsListItemBinding
import ui.adapter.LifecycleRecyclerAdapter
import ui.adapter.LifecycleViewHolder

class AttachmentListAdapter(
    private val listener: AttachmentActionListener
) : LifecycleRecyclerAdapter<AttachmentUiModel, AttachmentListAdapter.AttachmentViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: AttachmentViewHolder, i: Int) {
        getItemOrNull(i)?.let { attachment ->
            holder.binding.setAttachment(attachment)
            holder.binding.attachmentDownloadButton.setInitial()

            holder.binding.root.setOnClickListener { holder.listener.onAttachmentClick(attachment) }
            // Sharing is requested only for attachments whose isFlagged is false, so a tap on a
            // flagged attachment's button does nothing here.
            holder.binding.attachmentDownloadButton.initLoadingClick = {
                if (!attachment.isFlagged) {
                    holder.listener.onAttachmentShare(attachment)
                }
            }
        }
    }

    override fun createLifecycleViewHolder(parent: ViewGroup, i: Int): AttachmentViewHolder {
        val binding = AttachmentsListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AttachmentViewHolder(binding, listener)
    }

    class AttachmentViewHolder(
        val binding: AttachmentsListItemBinding,
        val listener: AttachmentActionListener
    ) : LifecycleViewHolder(binding) {
        companion object {
            const val INITIAL_STATE = 0
        }
    }

    /** The user cancelled saving the attachment at this url: its download button is reset. */
    fun cancelSave(url: String) {
        // indexOfFirst gives -1 when no url matches, and takeIf drops that so no row is notified.
        // Notifying without a payload runs the full bind, which resets the button via setInitial.
        currentList?.indexOfFirst { it.url == url }?.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
    }

    fun refreshAttachmentByUrl(url: String) {
        currentList?.let { attachments ->
            val index = attachments.indexOfFirst { it.url == url }
            notifyItemChanged(index, 2)
        }
    }

    // Payload 1 marks the download as finished, payload 2 as failed
    override fun onBindViewHolder(holder: AttachmentViewHolder, i: Int, list: MutableList<Any>) {
        val payloads = list.takeIf { it.isNotEmpty() }
        payloads?.forEach {
            when (it) {
                1 -> holder.binding.attachmentDownloadButton.setSuccess()
                2 -> holder.binding.attachmentDownloadButton.setError()
            }
        }
        // Payloads that match neither 1 nor 2 still skip the full bind, since only an empty list
        // falls through to it.
        if (payloads == null) onBindViewHolder(holder, i)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttachmentUiModel>() {
            override fun areContentsTheSame(oldItem: AttachmentUiModel, newItem: AttachmentUiModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: AttachmentUiModel, newItem: AttachmentUiModel): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
