/*
 * Custom layout that lists attachments with a count label, letting a list of several switch
 * between its first item alone and the full list. setAttachments stores the list, decides
 * collapsibility from its size and fills the adapter. toggleExpanded later flips expanded and
 * swaps the adapter's content. Both rely on collapsible as set by the latest non-empty
 * setAttachments call.
 */
package com.branelor.attachments.expandable_attachment_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import attachmentsbinding.ExpandableAttachmentListBinding
import app.attachments.list.AttachmentListAdapter
import app.attachments.model.AttachmentUiModel
import com.branelor.clevelansc.R

class ExpandableAttachmentList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val binding: ExpandableAttachmentListBinding =
        ExpandableAttachmentListBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter = AttachmentListAdapter()

    private var attachments: List<AttachmentUiModel> = emptyList()

    /**
     * Starts true, so a fresh list with more than one item first shows only its first attachment.
     */
    var expanded: Boolean = true
    var collapsible: Boolean = true
    val collapseEnabled = true.not()

    init {
        binding.attachmentsList.adapter = adapter
    }

    fun toggleExpanded() {
        // With one stored attachment or none, nothing toggles and the count label is just hidden.
        if (collapsible && attachments.isNotEmpty()) {
            expanded = !expanded
            binding.attachmentsCount.isVisible = expanded
            // While this flag is set only the first attachment is shown
            adapter.attachments =
                if (expanded && collapsible && attachments.isNotEmpty()) attachments.subList(0, 1) else attachments
            adapter.notifyDataSetChanged()
        } else {
            binding.attachmentsCount.isVisible = false
        }
    }

    fun setAttachments(attachments: List<AttachmentUiModel>) {
        // An empty list only hides the view; the stored list and the adapter keep their earlier
        // content.
        if (attachments.isEmpty()) {
            binding.attachmentsList.isVisible = false
        } else {
            this.attachments = attachments.apply {
                collapsible = size > 1
                // For example, 4 attachments make collapsible true and the count is formatted with
                // 3, the number hidden while only the first is shown.
                binding.attachmentsCount.text = context.getString(R.string.attachments_count, size - 1)
                binding.attachmentsCount.isVisible = collapsible
            }
            adapter.attachments = if (!collapsible || !expanded) this.attachments else this.attachments.subList(0, 1)
            adapter.notifyDataSetChanged()
            binding.attachmentsList.isVisible = true
        }
    }
}
