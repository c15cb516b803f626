/*
 * Renders a message thread in four row kinds: received or sent, each unresolved or resolved.
 * getItemViewType picks the kind from the sender and the view model's isNotResolved check.
 * createLifecycleViewHolder inflates the matching binding and holder, and onBindViewHolder fills
 * it. Unresolved rows get translated text, grouped sender headers, a nested attachment list and
 * timestamps revealed by a tap, which the hider classes hide again in the view's lifecycle scope.
 * Resolved rows only get the message set on their binding.
 */
package app.threads.ui

import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentActionListener
import app.messages.attachments.MessageAttachmentAdapter
import app.messages.attachments.SpacingItemDecoration
import app.messages.binding.MessageBindingBase
import app.messages.binding.MessageRowBindingBase
import app.messages.binding.ReceivedResolvedBinding
import app.messages.binding.SentResolvedBinding
import app.messages.thread.MessagesThreadViewModel
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import kotlinx.coroutines.launch
import ui.adapter.LifecycleRecyclerAdapter
import ui.adapter.LifecycleViewHolder

class MessagesThreadAdapter(
    val viewModel: MessagesThreadViewModel,
    private val listener: AttachmentActionListener,
    private val onMessageOptionsClicked: (MessageUI) -> Unit,
) : LifecycleRecyclerAdapter<MessageUI, LifecycleViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * Codes: 0 received unresolved, 1 sent unresolved, 3 received resolved, 4 sent resolved. They
     * must match the branches of createLifecycleViewHolder. Example: a message by the current user
     * that isNotResolved reports as unresolved gives 1. A null item throws instead of returning a
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let {
            if (it.createdBy.userId == viewModel.currentUser.userId
            ) {
                if (viewModel.isNotResolved(it.flagDetails.resolutionType)) 1 else 4
            } else {
                if (viewModel.isNotResolved(it.flagDetails.resolutionType)) 0 else 3
            }
        } ?: throw IllegalStateException()
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        if (holder is MessageViewHolder) {
            val item = getItem(position)
            item?.let { message ->
                holder.binding.setMessage(message)
                // takeIf yields null for a translated message, so the elvis operator shows
                // contentTranslation in that case and content otherwise.
                holder.binding.messageText.text = message.content.takeIf {
                    !message.isTranslated
                } ?: message.contentTranslation
                // Holders are recycled, so these views are hidden again on every bind. A bubble
                // tap in MessageViewHolder reveals them.
                holder.binding.timestamp.visibility = View.GONE
                holder.binding.broadcastDivider.visibility = View.GONE
                holder.binding.bOptions.visibility = View.GONE
                // The listener is set again on each bind so that it captures the message now
                // shown.
                holder.binding.bOptions.setOnClickListener {
                    onMessageOptionsClicked(message)
                }
                // The first row always shows its sender header. Later rows compare their sender id
                // with the row above.
                if (holder.bindingAdapterPosition >= 1) {
                    val previousPosition: Int =
                        if (holder.bindingAdapterPosition - 1 < 0) 0 else holder.bindingAdapterPosition - 1

                    // If the previous item is null, previousSender is null too, and the comparison
                    // decides whether the header shows.
                    val previousMessage: MessageUI? = getItem(previousPosition)
                    val previousSender = previousMessage?.createdBy?.id
                    // Consecutive messages from the same sender share one header
                    if (previousSender == message.createdBy.id
                    ) {
                        // INVISIBLE keeps the avatar's space, so grouped bubbles stay aligned,
                        // while GONE collapses the name.
                        holder.binding.senderAvatar.visibility = View.INVISIBLE
                        holder.binding.senderName.visibility = View.GONE
                    } else {
                        holder.binding.senderAvatar.visibility = View.VISIBLE
                        holder.binding.senderName.visibility = View.VISIBLE
                    }
                } else {
                    holder.binding.senderAvatar.visibility = View.VISIBLE
                    holder.binding.senderName.visibility = View.VISIBLE
                }
                // Attachments get a new adapter on every bind; the spacing decoration is added once.
                if (message.messageAttachments.isNotEmpty()) {
                    val attachmentSpacingDecoration = SpacingItemDecoration()
                    // The guard stops a rebound holder from stacking spacing decorations. When one
                    // already exists, the new SpacingItemDecoration is simply not used.
                    if (holder.binding.attachmentsList.itemDecorationCount == 0) {
                        holder.binding.attachmentsList.addItemDecoration(
                            attachmentSpacingDecoration
                        )
                    }
                    // Received rows pass START here, and sent rows pass END in the branch below.
                    val attachmentListItemAdapter = MessageAttachmentAdapter(
                        viewModel,
                        message,
                        MessageAttachmentAdapter.MessageSide.START,
                        listener
                    )
                    holder.binding.attachmentsList.setAdapter(attachmentListItemAdapter)
                    attachmentListItemAdapter.submitList(message.messageAttachments)
                } else {
                    // Clearing the adapter keeps a recycled holder from showing the previous
                    // message's attachments.
                    holder.binding.attachmentsList.setAdapter(null)
                }
            }
        } else if (holder is SentMessageViewHolder) {
            val item = getItem(position)
            item?.let {
                holder.binding.setMessage(it)
                // A text tap shows the timestamp and launches SentTimestampHider to hide it after
                // a delay. If no lifecycle owner is found, nothing is launched and the timestamp
                // stays visible.
                holder.binding.timestamp.visibility = View.GONE

                holder.binding.messageText.setOnClickListener {
                    holder.binding.timestamp.visibility = View.VISIBLE
                    holder.itemView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        SentTimestampHider(holder)()
                    }
                }

                if (it.messageAttachments.isNotEmpty()) {
                    val attachmentSpacingDecoration = SpacingItemDecoration()
                    if (holder.binding.attachmentsList.itemDecorationCount == 0) {
                        holder.binding.attachmentsList.addItemDecoration(
                            attachmentSpacingDecoration
                        )
                    }
                    val attachmentListItemAdapter = MessageAttachmentAdapter(
                        viewModel,
                        it,
                        MessageAttachmentAdapter.MessageSide.END,
                        listener
                    )
                    holder.binding.attachmentsList.setAdapter(attachmentListItemAdapter)
                    attachmentListItemAdapter.submitList(it.messageAttachments)
                } else {
                    holder.binding.attachmentsList.setAdapter(null)
                }

                if (it.status == 2) {
                    // The warning icon of a failed message offers to resend or delete it.
                    val failed = it
                    holder.binding.errorIcon.setOnClickListener { onMessageOptionsClicked(failed) }
                    // The set copies the current constraints of layoutConstrain, rewires the error
                    // icon and status text, and applyTo writes them back. The side arguments are
                    // ConstraintSet's side constants: 3 top, 4 bottom, 6 start, 7 end.
                    val set = ConstraintSet()
                    set.clone(holder.binding.layoutConstrain)

                    // With no text, the icon spans the attachment list vertically at the parent's
                    // end. The list's end attaches to the icon's start with a 14 margin, and the
                    // status text sits under the list, its end at the list's start.
                    if (it.content.isEmpty()) {
                        set.connect(holder.binding.errorIcon.id, 4, holder.binding.attachmentsList.id, 4, 0)
                        set.connect(holder.binding.errorIcon.id, 7, ConstraintSet.PARENT_ID, 7, 0)
                        set.connect(holder.binding.errorIcon.id, 3, holder.binding.attachmentsList.id, 3, 0)

                        set.connect(holder.binding.attachmentsList.id, 7, holder.binding.errorIcon.id, 6, 14)
                        set.connect(holder.binding.statusText.id, 7, holder.binding.attachmentsList.id, 6, 0)
                        set.connect(holder.binding.statusText.id, 3, holder.binding.attachmentsList.id, 4, 0)
                    } else {
                        // With text, the icon spans the message text vertically at the parent's
                        // end. The status text sits under the text, aligned to its start.
                        set.connect(holder.binding.errorIcon.id, 4, holder.binding.messageText.id, 4, 0)
                        set.connect(holder.binding.errorIcon.id, 7, ConstraintSet.PARENT_ID, 7, 0)
                        set.connect(holder.binding.errorIcon.id, 3, holder.binding.messageText.id, 3, 0)

                        set.connect(holder.binding.statusText.id, 6, holder.binding.messageText.id, 6, 0)
                        set.connect(holder.binding.statusText.id, 3, holder.binding.messageText.id, 4, 0)
                    }
                    set.applyTo(holder.binding.layoutConstrain)
                }
            }
        } else if (holder is ReceivedResolvedViewHolder) {
            // Resolved rows bind only the message: they get no attachments, click handlers or
            // timestamps.
            val item = getItem(position)
            item?.let {
                val resolvedBinding = holder.binding
                resolvedBinding.setMessage(it)
            }

        } else if (holder is SentResolvedViewHolder) {
            val item = getItem(position)
            item?.let {
                val resolvedBinding = holder.binding
                resolvedBinding.setMessage(it)
            }
        }
    }

    override fun createLifecycleViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LifecycleViewHolder {
        // viewType comes from getItemViewType. Each branch gives its binding the view model before
        // wrapping it, and any other code throws.
        return when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val userMessageBinding =
                    MessageBindingBase.inflate(
                        inflater, parent, false
                    )
                userMessageBinding.setViewModel(viewModel)
                MessageViewHolder(
                    userMessageBinding
                )
            }

            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val myMessageBinding =
                    MessageRowBindingBase.inflate(
                        inflater, parent, false
                    )
                myMessageBinding.setViewModel(viewModel)
                SentMessageViewHolder(
                    myMessageBinding
                )
            }

            3 -> {
                val inflater = LayoutInflater.from(parent.context)
                val resolvedBinding =
                    ReceivedResolvedBinding.inflate(
                        inflater, parent, false
                    )
                resolvedBinding.setViewModel(viewModel)
                ReceivedResolvedViewHolder(
                    resolvedBinding
                )
            }

            4 -> {
                val inflater = LayoutInflater.from(parent.context)
                val resolvedBinding =
                    SentResolvedBinding.inflate(
                        inflater, parent, false
                    )
                resolvedBinding.setViewModel(viewModel)
                SentResolvedViewHolder(
                    resolvedBinding
                )
            }
            else -> throw IllegalStateException()
        }
    }

    /** The action of a tap on a message: its options. */
    val onMessageClick: (MessageUI) -> Unit get() = onMessageOptionsClicked

    /**
     * The bubble click listener is set once per holder in init. Each tap reveals the timestamp,
     * divider and options and launches its own ReceivedTimestampHider, which hides them three
     * seconds after that tap.
     */
    inner class MessageViewHolder(
        val binding: MessageBindingBase,
    ) : LifecycleViewHolder(binding) {
        init {
            binding.messageBubble.setOnClickListener {
                binding.timestamp.visibility = View.VISIBLE
                binding.broadcastDivider.visibility = View.VISIBLE
                binding.bOptions.visibility = View.VISIBLE
                itemView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    ReceivedTimestampHider(this@MessageViewHolder)()
                }
            }
        }

        /** Hides the revealed timestamp, divider and options again after a short delay. */
        suspend fun hideTimestamp() = ReceivedTimestampHider(this)()
    }

    /**
     * Sent unresolved rows set their click handling in onBindViewHolder rather than at creation.
     */
    inner class SentMessageViewHolder(
        val binding: MessageRowBindingBase,
    ) : LifecycleViewHolder(binding)

    inner class ReceivedResolvedViewHolder(
        val binding: ReceivedResolvedBinding,
    ) : LifecycleViewHolder(binding)

    inner class SentResolvedViewHolder(
        val binding: SentResolvedBinding,
    ) : LifecycleViewHolder(binding)

    companion object {
        val DIFF_CALLBACK = MessageDiffCallback()
    }

    class MessageDiffCallback : DiffUtil.ItemCallback<MessageUI>() {
        override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean {
            // Messages are matched by deliveryId, and any field change that breaks == in
            // areContentsTheSame rebinds the row.
            return oldItem.deliveryId == newItem.deliveryId
        }
    }
}
