/*
 * Shows a diffed list of document attachments in inflated item bindings and forwards button taps
 * to the AttachmentActionListener. Lists passed to submitList are compared with
 * DocumentDiffCallback, which matches rows by id and rebinds a row when its model is no longer
 * equal.
 */
package app.attachments.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.model.AttachmentUiModel
import app.messages.binding.DocumentAttachmentListItemBinding

class DocumentAttachmentAdapter(
    val listener: AttachmentActionListener
) : ListAdapter<AttachmentUiModel, DocumentAttachmentAdapter.DocumentViewHolder>(diffCallback) {

    companion object {
        /**
         * One stateless callback instance is shared by every adapter of this class.
         */
        private val diffCallback = DocumentDiffCallback()
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) =
        with(holder) {
            // Click listeners are replaced on every bind, so a recycled holder always reports the
            // attachment it currently shows, not the one it was created for.
            val attachment = getItem(position)

            binding.run {
                setAttachment(attachment)

                // A tap on the play/pause view is reported as a removal of this attachment.
                documentAttachmentImagePlayPause.setOnClickListener {
                    listener.onAttachmentRemove(attachment)
                }

                documentAttachmentDownload.setOnClickListener {
                    listener.onAttachmentDownload(attachment)
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = DocumentAttachmentListItemBinding.inflate(inflater, parent, false)
        return DocumentViewHolder(binding)
    }

    class DocumentViewHolder(val binding: DocumentAttachmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class DocumentDiffCallback : DiffUtil.ItemCallback<AttachmentUiModel>() {
        override fun areContentsTheSame(
            oldItem: AttachmentUiModel, newItem: AttachmentUiModel
        ) = oldItem == newItem
        /**
         * Rows count as the same item when their ids match, even if other fields changed; such
         * rows are then checked with areContentsTheSame.
         */
        override fun areItemsTheSame(
            oldItem: AttachmentUiModel, newItem: AttachmentUiModel
        ) = oldItem.id == newItem.id
    }
}
