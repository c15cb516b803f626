/*
 * Binds one message entry, a MessageUI plus a MessagesThreadViewModel, to a fixed set of views.
 * The setters record which input changed as bits in dirtyFlags and request a rebind.
 * executeBindings then copies and clears those bits under the object lock and updates only the
 * views whose inputs are marked stale. Message data drives the broadcast marker, content, avatar,
 * name, time and attachment indicator. The resolved label and flag icon also depend on the view
 * model and a stored preference.
 */
package app.messages.binding

import app.ui.helpers.setVisibleOrGone
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.attachments.model.AttachmentUiModel
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.helpers.ViewUtils
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import domain.chat.MessageType

/**
 * Each array index is cast to the exact view type the base class expects, so the layout must place
 * those views in these slots or construction throws ClassCastException. Slot 0 is the root layout.
 * Slot 11 is mapped but not handed to the base.
 */
class MessageItemBinding private constructor(
    component: androidx.databinding.DataBindingComponent?, root: View,
    bindings: Array<Any?>,
) : app.messages.binding.MessageBindingBase(
    component, root, bindings[6] as androidx.appcompat.widget.AppCompatTextView,
    bindings[13] as com.google.android.material.button.MaterialButton,
    bindings[10] as androidx.appcompat.widget.AppCompatTextView,
    bindings[12] as View, bindings[8] as android.widget.TextView,
    bindings[7] as android.widget.ImageView, bindings[4] as androidx.cardview.widget.CardView,
    bindings[2] as android.widget.ImageView, bindings[5] as android.widget.ImageView,
    bindings[3] as androidx.recyclerview.widget.RecyclerView,
    bindings[9] as com.branelor.core_ui.customviews.TimeAgo,
    bindings[1] as android.widget.TextView,
) {

    // bit 0: message, bit 1: view model, bit 2: full rebind
    var dirtyFlags: Long = -1L

    /**
     * The slot count 14 must cover the highest index used above, which is 13. sViewsWithIds
     * supplies the id-to-slot entries for slots 10 to 13.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds)
    )

    /**
     * Clears the tags of the bound views and stores this binding on the root under
     * R.id.dataBinding. It then schedules a first full pass through invalidateAll, which replaces
     * the initial -1 flags with the full-rebind bit.
     */
    init {
        resolvedLabel.tag = null
        broadcastIcon.tag = null
        broadcastLabel.tag = null
        contentView.tag = null
        avatar.tag = null
        flagIcon.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        attachmentsIndicator.tag = null
        timeText.tag = null
        nameText.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * The field is written outside the lock and only the dirty bit is set inside it. Repeated
     * calls before a pass merge into one rebind that reads the latest message.
     */
    override fun setMessage(message: MessageUI?) {
        this.message = message

        synchronized (this) {
            dirtyFlags = dirtyFlags or 1L
        }

        notifyPropertyChanged(20)
        requestRebind()
    }

    /**
     * Same pattern as setMessage but with bit 2. A view-model change alone refreshes only the
     * resolved label and flag icon, not the text or avatar.
     */
    override fun setViewModel(viewModel: app.messages.thread.MessagesThreadViewModel?) {
        this.viewModel = viewModel

        synchronized (this) {
            dirtyFlags = dirtyFlags or 2L
        }

        notifyPropertyChanged(47)
        requestRebind()
    }

    override fun executeBindings() {
        var dirty: Long
        val message: MessageUI?
        val viewModel: app.messages.thread.MessagesThreadViewModel?

        synchronized (this) {
            // The setters use the same lock, so a change that arrives during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirty = dirtyFlags
            dirtyFlags = 0L
        }

        message = this.message
        viewModel = this.viewModel

        var attachments: List<AttachmentUiModel>? = null
        var messageType: MessageType? = null
        var createdAtTimeAgo: String? = null
        var creator: RecipientUI? = null
        var content: String? = null
        var creatorFirstName: String? = null
        var isBroadcastMessage = false
        var creatorAvatarUrl: String? = null
        var creatorFullName: String? = null
        var creatorColor = 0
        var placeholderColor = 0
        var hasContent = false
        var messageIsFlagged = false
        var hasAttachments = false
        var showFlaggedMessage = false
        var showFlagIcon = false
        var flagFeatureEnabled = false
        var flagIconVisible = false

        // Mask 7 means any of the three input bits. Bits 8/16 (flagged or not) and 32/64
        // (attachments or not) are added only to this local copy, to pick which later steps run.
        if ((dirty and 7L) != 0L) {
            if ((dirty and 5L) != 0L) {
                if (message != null) {
                    messageType = message.messageType
                    createdAtTimeAgo = message.createdAt
                    creator = message.createdBy
                    content = message.content
                }

                // A null message leaves messageType null, so the broadcast views are hidden.
                isBroadcastMessage = messageType == MessageType.MESSAGE_TYPE_BROADCAST

                if (creator != null) {
                    creatorFirstName = creator.firstName
                    creatorAvatarUrl = creator.avatarUrl
                    creatorFullName = creator.fullName
                    creatorColor = creator.placeHolderBackgroundColor
                    placeholderColor = creator.placeHolderFontColor
                }

                // trims like java.lang.String.trim(); a missing content counts as non-empty
                hasContent = !(content?.trim { it <= ' ' }?.isEmpty() ?: false)
            }

            // These two values are read on every change, not just message changes, because the
            // flag decisions below also run when only the view model changes.
            if (message != null) {
                attachments = message.messageAttachments
                messageIsFlagged = message.isFlagged
            }

            dirty = dirty or if (messageIsFlagged) 16L else 8L
            // Same rule as hasContent: an empty list gives false and a null list gives true.
            hasAttachments = !(attachments?.isEmpty() ?: false)

            if ((dirty and 7L) != 0L) {
                dirty = dirty or if (hasAttachments) 64L else 32L
            }
        }

        // 80 is 16 plus 64, so the view model is asked about resolution only when the message is
        // flagged or has attachments. With no view model the result is false.
        if ((dirty and 80L) != 0L) {
            showFlaggedMessage = viewModel?.isNotResolved(message?.flagDetails?.resolutionType) ?: false
        }

        // Example: flagged, empty attachments and isNotResolved true give showFlagIcon true and
        // showFlaggedMessage false. The flag icon may then show while the resolved label stays
        // hidden.
        if ((dirty and 7L) != 0L) {
            showFlagIcon = if (messageIsFlagged) showFlaggedMessage else false
            showFlaggedMessage = if (hasAttachments) showFlaggedMessage else false
            dirty = dirty or if (showFlagIcon) 256L else 128L
        }

        // The preference is read only when the icon would otherwise show. If the preference is
        // unset, its default of false keeps the icon hidden.
        if ((dirty and 256L) != 0L && viewModel != null) {
            flagFeatureEnabled = viewModel.flagManager.preferences.getBoolean("flagged_messages", false)
        }

        if ((dirty and 7L) != 0L && showFlagIcon) {
            flagIconVisible = flagFeatureEnabled
        }

        if ((dirty and 7L) != 0L) {
            setVisibleOrGone(resolvedLabel, showFlaggedMessage)
            setVisibleOrGone(flagIcon, flagIconVisible)
        }

        // Bit 2 alone skips this block, so the text, avatar and indicator keep their last values
        // when only the view model is replaced.
        if ((dirty and 5L) != 0L) {
            setVisibleOrGone(broadcastIcon, isBroadcastMessage)
            setVisibleOrGone(broadcastLabel, isBroadcastMessage)
            setVisibleOrGone(contentView, hasContent)

            // When the creator is missing, the colors stay 0 and the URL and name stay null.
            ViewUtils.loadInitialsAvatar(
                avatar, creatorAvatarUrl, creatorFullName, null, creatorColor, placeholderColor
            )

            setVisibleOrGone(attachmentsIndicator, hasAttachments)
            TextViewBindingAdapter.setText(timeText, createdAtTimeAgo)
            TextViewBindingAdapter.setText(nameText, creatorFullName)

            if (Build.VERSION.SDK_INT >= 4) {
                avatar.contentDescription = creatorFirstName
                timeText.contentDescription = createdAtTimeAgo
                nameText.contentDescription = creatorFullName
            }
        }
    }

    /**
     * Assigns rather than ORs, so pending message and view-model bits are replaced by bit 4. Bit 4
     * falls within both the 7 and 5 masks, so the next pass redraws everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * This binding registers no observable fields, so it always reports no change.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // These slot numbers are the indexes the constructor reads: 10 is body, 12 is the
            // broadcast divider and 13 is the options button. Slot 11 is kept only in the map.
            sViewsWithIds.put(R.id.body, 10)
            sViewsWithIds.put(R.id.barrier_flagged_icon, 11)
            sViewsWithIds.put(R.id.broadcast_divider, 12)
            sViewsWithIds.put(R.id.b_options, 13)
        }
    }
}
