/*
 * Routes clicks for several views through one listener, picking the behaviour by the integer kind
 * and casting the untyped target and owner to match. Kinds 0 and 1 show a time picker for
 * date-time and time rows. Kind 2 opens a thread attachment, and any other kind opens a document
 * attachment.
 */
package forms.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.timepicker.MaterialTimePicker
import app.attachments.model.AttachmentUiModel
import app.threads.ui.AttachmentListAdapter
import forms.ui.FormQuestionAdapter.DateTimeQuestionViewHolder
import forms.ui.FormQuestionAdapter.TimeQuestionViewHolder
import app.attachments.ui.DocumentAttachmentAdapter

class DialogClickListener(
    private val kind: Int,
    private val target: Any,
    private val owner: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val timePicker = target as MaterialTimePicker
                val holder = owner as DateTimeQuestionViewHolder
                val context = holder.binding.root.context
                // The row's context must be a FragmentActivity, because the picker is shown
                // through its fragment manager, with no tag.
                timePicker.show(
                    (context as FragmentActivity).supportFragmentManager,
                    null
                )
            }
            1 -> {
                val timePicker = target as MaterialTimePicker
                val holder = owner as TimeQuestionViewHolder
                val context = holder.binding.root.context
                timePicker.show(
                    (context as FragmentActivity).supportFragmentManager,
                    null
                )
            }
            2 -> {
                val attachment = target as AttachmentUiModel
                val holder = owner as AttachmentListAdapter.AttachmentViewHolder
                // Flagged attachments ignore the click, so only unflagged ones reach the listener.
                if (!attachment.isFlagged) {
                    holder.listener.onAttachmentClick(attachment)
                }
            }
            else -> {
                // Here the roles swap: target is the adapter and owner is the tapped item.
                val adapter = target as DocumentAttachmentAdapter
                val item = owner as AttachmentUiModel
                adapter.listener.onAttachmentClick(item)
            }
        }
    }
}
