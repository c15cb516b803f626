/*
 * Routes a click on an attachment's action control to its handler based on kind: 0 treats owner
 * and payload as a message attachment adapter and one attachment, any other value as a stream
 * adapter and an assignment.
 */
package app.messages.attachments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attachments.model.AttachmentUiModel
import app.feed.ui.StreamItemUI
import app.stream.StreamAdapter

class AttachmentActionListener(
    private val owner: RecyclerView.Adapter<*>,
    private val payload: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Casts are unchecked against kind, so a mismatched owner or payload throws
        // ClassCastException at click time.
        when (kind) {
            0 -> {
                val m = (owner as MessageAttachmentAdapter)
                val a = (payload as AttachmentUiModel)
                m.listener.onMessageAttachmentClick(m.message, a)

            }
            else -> {
                val a = owner as StreamAdapter
                val s = payload as StreamItemUI.AssignmentUI
                a.viewModel.translatePost(s)
            }
        }
    }
}
