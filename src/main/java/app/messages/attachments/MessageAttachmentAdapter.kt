/*
 * Shows a message's attachments as a RecyclerView list with two row layouts: images and all other
 * files as documents. The layout resource id doubles as the view type, so getItemViewType and
 * onCreateViewHolder must agree on it. Binding wires each row's click handlers and adjusts it for
 * the side of the thread the message sits on (gravity), and flag markers for document rows.
 * Document holders record their inflated flag visibility and margins when created so binding can
 * restore them on recycled rows. List updates are diffed by attachment id, then by full equality.
 */
package app.messages.attachments

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.constraint.StartConstraint
import app.messages.binding.DocumentAttachmentBinding
import app.messages.binding.ImageAttachmentBinding
import app.attachments.ui.AttachmentActionListener as MessageAttachmentListener
import app.messages.thread.MessagesThreadViewModel
import app.attachments.model.AttachmentFileType
import app.attachments.model.AttachmentUiModel
import app.ui.AppUtils
import app.wards.list.WardClickListener
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import forms.ui.ItemClickListener

/**
 * One adapter serves a single message; message, gravity and listener are read by the click
 * listeners it creates.
 */
class MessageAttachmentAdapter(
    val viewModel: MessagesThreadViewModel,
    val message: MessageUI,
    val gravity: MessageSide,
    val listener: MessageAttachmentListener
) : ListAdapter<AttachmentUiModel, RecyclerView.ViewHolder>(
    diffCallback
) {

    enum class MessageSide {
        START,
        END
    }

    /**
     * Returning a layout id as the type lets onCreateViewHolder switch on it directly; any file
     * type other than IMAGE, including new ones, gets the document layout.
     */
    override fun getItemViewType(position: Int): Int {
        val type = getItem(position).fileType
        // Only image attachments are shown as an image
        return when (type) {
            AttachmentFileType.IMAGE -> R.layout.message_image_attachment_list_item
            else -> R.layout.message_document_attachment_list_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is ImageViewHolder -> {

                // Only END-side messages rewrite the constraints of attachmentView and thumbnail;
                // START rows keep the constraints from the inflated layout.
                if (gravity == MessageSide.END) {
                    StartConstraint().apply {
                        clone(holder.binding.container)
                        clear(holder.binding.attachmentView.id)
                        connect(holder.binding.attachmentView.id, 7, 0, 7)
                        clear(holder.binding.thumbnail.id)
                        connect(holder.binding.thumbnail.id, 7, 0, 7)
                        applyTo(holder.binding.container)
                    }
                }

                // Timestamps start hidden on every bind; an image row's timestamp is revealed only
                // by a tap.
                holder.binding.timestamp.visibility = View.GONE

                // Sets the view's bounds to zero width and collapsedHeight (122 dp in pixels)
                // before binding.
                holder.binding.attachmentView.layout(0, 0, 0, collapsedHeight)
                holder.binding.bind(item)

                // The tap listener reads the holder's current adapter position on each click,
                // rather than the position captured here, so it stays correct after items move.
                holder.binding.attachmentView.setOnClickListener(
                    AttachmentClickListener(
                        0, this, holder
                    )
                )

                // The options button gets the bound item itself, so its action targets the
                // attachment shown at bind time.
                holder.binding.bOptions.setOnClickListener(
                    AttachmentActionListener(
                        this, item, 0
                    )
                )
            }
            is DocumentViewHolder -> {
                holder.binding.bind(item)

                holder.binding.timestamp.visibility = View.GONE

                holder.binding.options.setOnClickListener(
                    WardClickListener(
                        this,
                        item,
                        2
                    )
                )

                // START rows show the flag with flagIcon and flagLabel; END rows use the separate
                // endFlag views and a tinted card.
                when (gravity) {
                    MessageSide.START -> {
                        holder.binding.attachmentView.setOnClickListener(
                            ItemClickListener(
                                this, holder, 1
                            )
                        )
                        // Flag views are put back to their inflated state for unflagged items, so a
                        // recycled holder does not keep a flag from an earlier item.
                        if (item.isFlagged) {
                            holder.binding.flagIcon.visibility = View.VISIBLE
                            (holder.binding.flagLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                                marginStart = 45
                            }
                        } else {
                            holder.binding.flagIcon.visibility = holder.flagIconVisibility
                            (holder.binding.flagLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                                marginStart = holder.flagLabelMarginStart
                            }
                        }
                    }
                    else -> {
                        // Sets the card tint explicitly for END rows; START rows leave the card
                        // color as bound.
                        holder.binding.card.setCardBackgroundColor(
                            Color.parseColor(
                                "#F5F2FB"
                            )
                        )
                        if (item.isFlagged) {
                            holder.binding.endFlagIcon.visibility = View.VISIBLE
                            (holder.binding.endFlagLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                                marginEnd = 45
                            }
                            (holder.binding.endFlagIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                                marginEnd = 8
                                topMargin = 50
                            }
                        } else {
                            // Mirrors the START branch: unflagged rows get back the end-flag
                            // visibility and margins captured when the holder was created.
                            holder.binding.endFlagIcon.visibility = holder.endFlagIconVisibility
                            (holder.binding.endFlagLabel.layoutParams as ConstraintLayout.LayoutParams).apply {
                                marginEnd = holder.endFlagLabelMarginEnd
                            }
                            (holder.binding.endFlagIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
                                marginEnd = holder.endFlagIconMarginEnd
                                topMargin = holder.endFlagIconTopMargin
                            }
                        }
                        // END-side document rows never show the options control.
                        holder.binding.options.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Any view type not matched below falls through to an image holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.message_image_attachment_list_item -> {
                val binding = ImageAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ImageViewHolder(binding)
            }
            R.layout.message_document_attachment_list_item -> {
                val binding = DocumentAttachmentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return DocumentViewHolder(binding)
            }
        }
        val binding = ImageAttachmentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    inner class ImageViewHolder(val binding: ImageAttachmentBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DocumentViewHolder(val binding: DocumentAttachmentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * These are read in the constructor, straight after inflation and before any bind changes
         * them, so they hold the layout's defaults; reading them later would capture a previous
         * item's flagged state.
         */
        val flagIconVisibility = binding.flagIcon.visibility
        val flagLabelMarginStart =
            (binding.flagLabel.layoutParams as ConstraintLayout.LayoutParams).marginStart
        val endFlagIconVisibility = binding.endFlagIcon.visibility
        val endFlagLabelMarginEnd =
            (binding.endFlagLabel.layoutParams as ConstraintLayout.LayoutParams).marginEnd
        val endFlagIconMarginEnd =
            (binding.endFlagIcon.layoutParams as ConstraintLayout.LayoutParams).marginEnd
        val endFlagIconTopMargin =
            (binding.endFlagIcon.layoutParams as ConstraintLayout.LayoutParams).topMargin
    }

    /**
     * Rows are matched by id; an attachment with the same id but any changed field is rebound
     * rather than moved.
     */
    class AttachmentDiffCallback : DiffUtil.ItemCallback<AttachmentUiModel>() {
        override fun areItemsTheSame(
            oldItem: AttachmentUiModel,
            newItem: AttachmentUiModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: AttachmentUiModel,
            newItem: AttachmentUiModel
        ): Boolean {
            // Relies on AttachmentUiModel's equals for the content comparison.
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * Computed once when the class is first used and shared by every adapter instance.
         */
        val collapsedHeight = AppUtils.dpToPx(122)
        /**
         * One callback instance is shared by all adapters, since it holds no state.
         */
        private val diffCallback = AttachmentDiffCallback()
    }
}
