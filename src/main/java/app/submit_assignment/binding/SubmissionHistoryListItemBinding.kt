/*
 * Shows one entry of a submission history in a list row: the author, the creation time, the
 * message text and its attachments, all taken from a SubmissionHistoryUI. setHistoryUI stores the
 * model and sets dirty bit 1, and invalidateAll sets bit 2. Both then ask for a rebind.
 * executeBindings reads and clears the bits under a lock, and when either bit is set it recomputes
 * every value and writes all of them to the views. The views come from mapBindings as a nine-slot
 * array, and the constructor hands the slots to the base class by index.
 */
package app.submit_assignment.binding

import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.helpers.setVisibleOrGone
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.chip.Chip
import app.attachments.model.AttachmentUiModel
import app.submission.ui.SubmissionHistoryUI
import app.attachments.AttachmentIcons

class SubmissionHistoryListItemBinding private constructor(
    root: View,
    component: DataBindingComponent?,
    views: Array<Any?>
) : ItemAttachmentBinding(
    component,
    root,
    views[8] as Chip,
    views[4] as ExpandableAttachmentList,
    views[5] as ImageView,
    views[2] as TextView,
    views[1] as TextView,
    views[7] as TextView,
    views[3] as ExpandableTextView) {

    /**
     * The nine slots cover 0 to 8. Bound views fill the low slots, and the id-only views land in
     * slots 5 to 8 through sViewIdIndexes.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(view, component, ViewDataBinding.mapBindings(component, view, 9, null, sViewIdIndexes))

    /**
     * Starts with every bit set, so the binding counts as pending until the init block calls
     * invalidateAll, which replaces the value with 2.
     */
    var dirtyFlags: Long = -1L

    init {
        // type-checks a view that has no field of its own
        views[6] as CardView
        attachmentList.tag = null
        (views[0] as ConstraintLayout).tag = null
        authorText.tag = null
        createdAtText.tag = null
        contentText.tag = null
        // Lets the data binding framework find this binding again from its root view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setHistoryUI(historyUI: SubmissionHistoryUI?) {
        this.historyUI = historyUI
        // The lock keeps this OR from racing with the read-and-clear in executeBindings.
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun invalidateAll() { synchronized(this) { dirtyFlags = 2L } ; requestRebind() }

    override fun hasPendingBindings(): Boolean { synchronized(this) { return dirtyFlags != 0L } }

    /**
     * This binding observes no fields, so only setHistoryUI and invalidateAll mark it dirty.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // Taking and zeroing the flags in one step means that a change arriving during the bind
        // sets fresh bits for the next pass instead of being wiped out.
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val ui = historyUI
        // The mask 0x3 tests both bits. A setter call (bit 1) and a full invalidation (bit 2) each
        // rebind every view.
        val changed = flags and 0x3L
        var attachments: List<AttachmentUiModel>? = null
        var content: String? = null
        var createdAt: String? = null
        var author: String? = null
        var showAttachments = false
        var showContent = false

        if (changed != 0L) {
            createdAt = ui?.createdAt
            val message = ui?.message
            // If the model or its message is null, content, attachments and author stay null, so
            // the texts clear and both sections hide.
            if (message != null) {
                content = message.content
                attachments = message.attachments
                author = message.author
            }
            // TextUtils.isEmpty treats null and "" alike. For example, content "" makes
            // showContent false, so the text view is hidden.
            val hasContent = !TextUtils.isEmpty(content)
            val attachmentCount = attachments?.size ?: 0
            showContent = hasContent
            if (attachmentCount > 0) {
                showAttachments = true
            }
        }

        if (changed != 0L) {
            attachmentList.setVisibleOrGone(showAttachments)
            val extensions = AttachmentIcons.VIDEO_EXTENSIONS
            // With a null list this passes an empty one, so the list is cleared rather than left
            // holding the previous row's items.
            attachmentList.setAttachments(attachments.orEmpty())
            TextViewBindingAdapter.setText(authorText, author)
            TextViewBindingAdapter.setText(createdAtText, createdAt)
            contentText.setVisibleOrGone(showContent)
            TextViewBindingAdapter.setText(contentText, content)
            // Content descriptions mirror the shown texts, but only on API level 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                authorText.contentDescription = author
                createdAtText.contentDescription = createdAt
                contentText.contentDescription = content
            }
        }
    }

    companion object {
        val sViewIdIndexes: SparseIntArray? = SparseIntArray().also {
            it.put(R.id.iv_status, 5)
            it.put(R.id.cv_submission_history, 6)
            it.put(R.id.tv_history_status, 7)
            it.put(R.id.chip_late, 8)
        }
    }
}
