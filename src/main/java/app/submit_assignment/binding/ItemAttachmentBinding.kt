package app.submit_assignment.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.submission.ui.SubmissionHistoryUI
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.ExpandableTextView
import com.google.android.material.chip.Chip

/**
 * Binding of submission_history_list_item (made by the data binding compiler in the original
 * build); [SubmissionHistoryListItemBinding] implements it.
 */
abstract class ItemAttachmentBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val chipLate: Chip,
    @JvmField val attachmentList: ExpandableAttachmentList,
    @JvmField val ivStatus: ImageView,
    @JvmField val authorText: TextView,
    @JvmField val createdAtText: TextView,
    @JvmField val tvHistoryStatus: TextView,
    @JvmField val contentText: ExpandableTextView
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Assign this through setHistoryUI or item, so the implementation can rebind.
     */
    @JvmField
    var historyUI: SubmissionHistoryUI? = null

    // The names the history adapter uses for the same views and variable.
    val overdueLabel: Chip get() = chipLate
    val statusIcon: ImageView get() = ivStatus
    val statusText: TextView get() = tvHistoryStatus
    /**
     * Looked up on every access, unlike the views passed to the constructor.
     */
    val container: View get() = root.findViewById(R.id.cv_submission_history)
    /**
     * This is the status text view itself, so a click listener set here lands on tvHistoryStatus.
     */
    val actionButton: View get() = tvHistoryStatus
    val etlAttachments: ExpandableAttachmentList get() = attachmentList

    /**
     * Reading returns historyUI; writing always goes through setHistoryUI.
     */
    var item: SubmissionHistoryUI?
        get() = historyUI
        set(value) = setHistoryUI(value)

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Implemented by SubmissionHistoryListItemBinding. The signature accepts null.
     */
    abstract fun setHistoryUI(historyUI: SubmissionHistoryUI?)
}
