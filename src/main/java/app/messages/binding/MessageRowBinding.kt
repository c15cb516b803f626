/*
 * Binds one message row in a thread to its views and handles two click actions on it. setMessage
 * and setViewModel mark dirty bits and request a rebind. executeBindings recomputes the assignment
 * link, attachments badge and flag icon from the message's assignment, attachments and flag
 * resolution. It also recomputes the text, retry icon and status line from the message's content
 * and status. Click listeners are attached only on a full rebind and route through onClick with
 * source id 1 or 2, which read the current message and view model at click time.
 */
package app.messages.binding

import app.ui.helpers.setVisibleOrGone
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.attachments.model.AttachmentUiModel
import app.messages.thread.MessagesThreadViewModel
import app.messages.thread.SubmitAssignmentDirections
import app.ui.AppUtils
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.appcompat.content.res.AppCompatResources
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.AssignmentUI
import com.branelor.rooms.message_thread.ui.models.FlagDetailsUI
import com.branelor.rooms.message_thread.ui.models.MessageUI

/**
 * Slots 0 to 8 are cast to the base class view types in the order it expects. Slot 9, a barrier,
 * is mapped but not passed on.
 */
class MessageRowBinding private constructor(
    component: androidx.databinding.DataBindingComponent?, root: View,
    bindings: Array<Any?>,
) : app.messages.binding.MessageRowBindingBase(
    component, root, bindings[5] as androidx.appcompat.widget.AppCompatTextView,
    bindings[4] as androidx.appcompat.widget.AppCompatTextView,
    bindings[2] as androidx.cardview.widget.CardView, bindings[3] as android.widget.ImageView,
    bindings[6] as android.widget.ImageView,
    bindings[0] as androidx.constraintlayout.widget.ConstraintLayout,
    bindings[1] as androidx.recyclerview.widget.RecyclerView,
    bindings[8] as com.branelor.core_ui.customviews.TimeAgo,
    bindings[7] as androidx.appcompat.widget.AppCompatTextView,
), callback.ClickListener.Listener {

    // bit 0: message, bit 1: view model, bit 2: full rebind
    var dirtyFlags: Long = -1L
    /**
     * The source ids 1 and 2 given in init are what onClick switches on. Both listeners are built
     * once and reused on every full rebind.
     */
    val mClickHandlerOnClickAndroidViewViewOnClickListener: callback.ClickListener
    val mClickHandlerOnClickAndroidViewViewOnClickListener1: callback.ClickListener

    constructor(view: View, component: DataBindingComponent?) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds)
    )

    /**
     * Both listeners are created before invalidateAll requests the first pass. That pass attaches
     * them because it carries the full-rebind bit.
     */
    init {
        assignmentLink.tag = null
        messageText.tag = null
        contentContainer.tag = null
        flagIcon.tag = null
        retryIcon.tag = null
        messageLayout.tag = null
        attachmentsBadge.tag = null
        timeText.tag = null
        statusText.tag = null
        root.setTag(R.id.dataBinding, this)
        mClickHandlerOnClickAndroidViewViewOnClickListener = callback.ClickListener(this, 1)
        mClickHandlerOnClickAndroidViewViewOnClickListener1 = callback.ClickListener(this, 2)
        invalidateAll()
    }

    override fun setMessage(message: MessageUI?) {
        this.message = message

        synchronized (this) {
            dirtyFlags = dirtyFlags or 1L
        }

        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun setViewModel(viewModel: app.messages.thread.MessagesThreadViewModel?) {
        this.viewModel = viewModel

        synchronized (this) {
            dirtyFlags = dirtyFlags or 2L
        }

        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * Runs with whatever message and view model are set at click time, not the values from the
     * last binding pass.
     */
    override fun onClick(sourceId: Int) {

        when (sourceId) {
            // Navigation needs the view model, the message and a non-null assignment; if any is
            // missing, the tap does nothing. The id is passed as is, though the link is only shown
            // for a non-empty id.
            1 -> {
                val message = this.message
                val viewModel = this.viewModel

                if (viewModel != null && message != null) {
                    val assignmentUI: AssignmentUI? = message.assignmentUI
                    if (assignmentUI != null) {
                        val assignmentId = assignmentUI.id
                        val navigation = SubmitAssignmentDirections(assignmentId)
                        viewModel.navigate(navigation)
                    }
                }
            }
            // A resend needs both a view model and a message; otherwise the tap is ignored.
            2 -> {
                val message = this.message
                val viewModel2 = this.viewModel;

                if (viewModel2 != null) {
                    message?.let { viewModel2.resendMessage(it) }
                }
            }
        }
    }

    override fun executeBindings() {
        var hasAssignment = false
        var assignment: AssignmentUI? = null
        var hasAttachments = false
        var isNotResolved = false
        var hasContent = false
        var flagFeatureIsEnabled = false
        val message: MessageUI?
        var attachments: List<AttachmentUiModel?>? = null
        var flaggedMessage = false
        val viewModel: MessagesThreadViewModel?
        var status = 0
        var createdAt: String? = null
        var content: String? = null
        var dirty: Long
        var flagDetail: FlagDetailsUI? = null

        synchronized (this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }

        message = this.message
        viewModel = this.viewModel

        // Mask 7 means any input changed. Assignment, attachment and flag data are read here even
        // for view-model-only changes because isNotResolved depends on both.
        if ((dirty and 7L) != 0L) {
            if (message != null) {
                assignment = message.assignmentUI
                attachments = message.messageAttachments
                flagDetail = message.flagDetails
            }
            val assignmentId = assignment?.id
            val resolutionType = flagDetail?.resolutionType
            // TextUtils.isEmpty treats a null id as empty, so a missing assignment gives false.
            // Attachments follow the file's content rule: an empty list gives false and a null
            // list gives true.
            hasAssignment = !TextUtils.isEmpty(assignmentId)
            hasAttachments = !(attachments?.isEmpty() ?: false)

            dirty = dirty or if (hasAttachments) 256L else 128L

            // Without a view model the row counts as resolved, which hides the assignment link,
            // attachments badge and flag icon.
            isNotResolved = viewModel?.isNotResolved(resolutionType) ?: false

            // Bits 512/1024 and 8/16 only record the chosen case for the checks below and never
            // leave this local copy.
            if ((dirty and 7L) != 0L) {
                dirty = dirty or if (isNotResolved) 1024L else 512L
                dirty = dirty or if (hasAssignment) 16L else 8L
            }

            if ((dirty and 5L) != 0L) {
                if (message != null) {
                    createdAt = message.createdAt
                    content = message.content
                    status = message.status
                }
                // trims like java.lang.String.trim(); a missing content counts as non-empty
                hasContent = !(content?.trim { it <= ' ' }?.isEmpty() ?: false)
            }
        }

        var showAssignmentLink = false
        var showAttachments = false

        // Example: an assignment with an id, an empty attachment list and isNotResolved true show
        // the link and hide the badge.
        if ((dirty and 7L) != 0L) {
            showAssignmentLink = if (hasAssignment) isNotResolved else false
            showAttachments = if (hasAttachments) isNotResolved else false
        }

        // Bit 1024 is set only when isNotResolved is true, so isFlagged is read only for
        // unresolved rows.
        if ((dirty and 1024L) != 0L) {
            if (message != null) {
                flaggedMessage = message.isFlagged
            }
        }

        // Forces flaggedMessage false for resolved rows. Bit 64 then marks a row that is both
        // flagged and unresolved.
        if ((dirty and 7L) != 0L) {
            if (!isNotResolved) {
                flaggedMessage = false
            }

            dirty = dirty or if (flaggedMessage) 64L else 32L
        }

        // The flagged_messages preference defaults to false, so the icon stays hidden until that
        // preference is stored as true.
        if ((dirty and 64L) != 0L) {
            if (viewModel != null) {
                val flagManager = viewModel.flagManager
                flagFeatureIsEnabled = flagManager.preferences.getBoolean("flagged_messages", false)
            }
        }

        // Keeps the icon hidden when no input bit is set or the row is not flagged, whatever the
        // preference holds.
        if ((dirty and 7L) == 0L || !flaggedMessage) {
            flagFeatureIsEnabled = false
        }

        if ((dirty and 7L) != 0L) {
            setVisibleOrGone(this.assignmentLink, showAssignmentLink)
            setVisibleOrGone(this.flagIcon, flagFeatureIsEnabled)
            setVisibleOrGone(this.attachmentsBadge, showAttachments)
        }
        // Only the full-rebind bit attaches the listeners, so they are set after invalidateAll and
        // not on every message change.
        if ((dirty and 4L) != 0L) {
            this.assignmentLink.setOnClickListener(this.mClickHandlerOnClickAndroidViewViewOnClickListener)
            this.statusText.setOnClickListener(this.mClickHandlerOnClickAndroidViewViewOnClickListener1)
        }
        // Everything below depends only on the message, so a view-model-only change leaves the
        // text and status untouched.
        if ((dirty and 5L) != 0L) {
            if (Build.VERSION.SDK_INT >= 4) {
                this.messageText.contentDescription = content
                this.timeText.contentDescription = createdAt
            }

            TextViewBindingAdapter.setText(this.messageText, content)

            setVisibleOrGone(this.contentContainer, hasContent)
            val retryIconView2 = this.retryIcon
            // The delayed ChangeBounds transition on the retry icon's parent animates the layout
            // shift when the icon switches between VISIBLE (0) and GONE (8). It is started before
            // the change so the change is captured.
            TransitionManager.beginDelayedTransition(retryIconView2.parent as ViewGroup, ChangeBounds())
            retryIconView2.visibility = (if (status == 2) 0 else 8)
            TextViewBindingAdapter.setText(this.timeText, createdAt)
            val statusTextView = this.statusText
            // The condition holds for status 1 or 2. Any other status, including the default 0 for
            // a null message, hides the status line.
            if (!(status != 1 && status != 2)) {
                statusTextView.visibility = (View.VISIBLE)

                // Status 2 uses the theme's colorError, the tap_to_send_again_label text and a
                // leading warning icon. Status 1 uses colorOnSurface and the sending text, and
                // clears the icon.
                if (status == 2) {
                    val res = statusTextView.context
                    val attrRes = R.attr.colorError
                    val resolveThemeColor = AppUtils.resolveThemeColor(res, attrRes)
                    statusTextView.setTextColor(resolveThemeColor)
                } else {
                    val statusTextString = statusTextView.context
                    val attrRes = R.attr.colorOnSurface
                    val resolveThemeColor = AppUtils.resolveThemeColor(statusTextString, attrRes)
                    statusTextView.setTextColor(resolveThemeColor)
                }
                val contextString = statusTextView.context
                val onErrorIcon = if (status == 2) R.string.tap_to_send_again_label else R.string.sending
                statusTextView.text = contextString.getString(onErrorIcon)

                val statusImage: Drawable? = if (status == 2) {
                    AppCompatResources.getDrawable(statusTextView.context, R.drawable.ic_warning_16)
                } else {
                    null
                }

                statusTextView.setCompoundDrawablesWithIntrinsicBounds(statusImage, null, null, null)
            } else {
                statusTextView.setVisibility(8);
            }
        }
    }

    /**
     * Assigns the full-rebind bit, replacing any pending bits. Bit 4 falls within both the 7 and 5
     * masks and also enables the listener step.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        this.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) { true
            } else false
        }
    }

    /**
     * No observable is registered here, so field changes never mark this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = android.util.SparseIntArray()

        /**
         * Slot 9 fits within the mapBindings slot count of 10.
         */
        init {
            sViewsWithIds.put(R.id.barrier3, 9)
        }
    }
}
