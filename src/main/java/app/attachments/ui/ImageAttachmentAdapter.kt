/*
 * Shows a diffed list of image attachments, sending taps on the image to onAttachmentClick and
 * taps on the remove control to onAttachmentRemove. Lists passed to submitList are compared with
 * ImageDiffCallback, which treats attachments with the same url as one row.
 */
package app.attachments.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.model.AttachmentUiModel
import app.messages.binding.ImageAttachmentListItemBinding
import app.ui.dpTopx

class ImageAttachmentAdapter(
    val listener: AttachmentActionListener
) : ListAdapter<AttachmentUiModel, ImageAttachmentAdapter.ImageViewHolder>(diffCallback) {

    companion object {
        /**
         * 122dp converted to pixels once, when the companion is first used.
         */
        private val ITEM_HEIGHT = 122.dpTopx()
        private val diffCallback = ImageDiffCallback()
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) =
        with(holder) {
            val attachment = getItem(position)

            binding.run {
                // Sets the remove view's bounds directly to zero width and ITEM_HEIGHT pixels tall
                // on each bind.
                imageAttachmentRemove.layout(0, 0, 0, ITEM_HEIGHT)
                setAttachment(attachment)

                // Listeners are rebuilt on each bind so they capture the attachment now at this
                // position.
                imageAttachmentImg.setOnClickListener {
                    listener.onAttachmentClick(attachment)
                }

                imageAttachmentRemove.setOnClickListener {
                    listener.onAttachmentRemove(attachment)
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageAttachmentListItemBinding.inflate(inflater, parent, false)
        return ImageViewHolder(binding)
    }

    class ImageViewHolder(val binding: ImageAttachmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class ImageDiffCallback : DiffUtil.ItemCallback<AttachmentUiModel>() {
        override fun areContentsTheSame(oldItem: AttachmentUiModel, newItem: AttachmentUiModel) =
            oldItem == newItem

        /**
         * Unlike the document adapter, identity is by url, so two attachments sharing a url are
         * treated as one row.
         */
        override fun areItemsTheSame(oldItem: AttachmentUiModel, newItem: AttachmentUiModel) =
            oldItem.url == newItem.url
    }
}
