/*
 * Routes a row click to a callback on one of four adapters, chosen by an integer code fixed when
 * the listener is built.
 */
package app.wards.list

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import forms.models.AnswerOption
import app.attachments.model.AttachmentUI
import app.attachments.ui.DocumentAttachmentAdapter
import app.messages.attachments.MessageAttachmentAdapter
import forms.ui.QuestionOptionsAdapter
import classesmenu.Ward

/**
 * Click listener shared by several adapters; [position] selects which adapter's
 * callback receives [data].
 */
class WardClickListener(
    private val target: ListAdapter<*, *>,
    private val data: Any?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The code must match the target's concrete class and the type of data, or the casts throw
        // ClassCastException. 0 expects WardListAdapter with a Ward, 1 QuestionOptionsAdapter, and
        // 2 a MessageAttachmentAdapter click. Any other value means a DocumentAttachmentAdapter
        // removal.
        when (position) {
            0 -> (target as WardListAdapter).onWardSelected.invoke(data as Ward)
            1 -> (target as QuestionOptionsAdapter).itemClick.invoke(data as AnswerOption)
            2 -> (target as MessageAttachmentAdapter).listener.onAttachmentClick(data as AttachmentUI)
            else -> (target as DocumentAttachmentAdapter).listener.onAttachmentRemove(data as AttachmentUI)
        }
    }
}
