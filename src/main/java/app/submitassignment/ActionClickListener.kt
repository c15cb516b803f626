/*
 * Handles clicks for three kinds of list rows. It chooses the behaviour from the type code given
 * at construction and casts the holder and item to what that branch expects. A type code that does
 * not match the holder throws a cast exception at click time.
 */
package app.submitassignment

import android.view.View
import app.attachments.model.AttachmentUiModel
import app.ui.AppUtils
import com.branelor.clevelansc.R
import forms.ui.FormQuestionAdapter
import ui.adapter.LifecycleViewHolder
import forms.model.FormItem
import app.stream.StreamAdapter
import app.feed.ui.StreamItemUI
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList

class ActionClickListener(
    val holder: LifecycleViewHolder,
    val item: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(type) {
            // Nothing is deleted here; a DeleteAttachmentAction for this holder and item is handed
            // to the confirmation dialog.
            0 -> AppUtils.showConfirmDialog(view.context, R.string.alert, R.string.confirm_delete_attachment, DeleteAttachmentAction (holder as AttachmentAdapter.AttachmentViewHolder, item as AttachmentUiModel))
    1 -> (holder as FormQuestionAdapter.SingleOptionViewHolder).toggleExpanded(item as forms.models.QuestionUI.SingleOptionQuestion)
            else -> (holder as StreamAdapter.AssignmentViewHolder).run { binding.tvTitle.expandOrCollapse(); binding.tvInstructions.expandOrCollapse(); if ((item as StreamItemUI).attachments.isNotEmpty()) binding.attachmentsList.toggleExpanded() }
        }
    }
}
