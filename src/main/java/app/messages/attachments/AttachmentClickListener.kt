/*
 * Reacts to taps on attachment views, choosing behaviour by kind. Kind 0 is an image row in
 * MessageAttachmentAdapter: it briefly reveals the options button and, when the view model reports
 * the message's flag as not resolved, the timestamp. Each revealed view is hidden again 3000 ms
 * later by a callback posted on that view. Any other kind toggles expansion of a stream assessment
 * row.
 */
package app.messages.attachments

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.feed.ui.StreamItemUI
import app.stream.StreamAdapter
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList

class AttachmentClickListener(
    private val kind: Int,
    private val owner: Any,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Message image attachment: reveal options and, if allowed, the timestamp
            0 -> {
                val m = (owner as MessageAttachmentAdapter)
                val h = target as MessageAttachmentAdapter.ImageViewHolder
                // adapterPosition is -1 once the holder is detached; such a click is ignored.
                val adapterPosition = h.adapterPosition
                if (adapterPosition == -1) {
                    return
                }
                val item = m.currentList[adapterPosition]
                if (item == null) {
                    return
                }

                // The reveal and its hide timer only start while hidden, so repeated taps during
                // the 3000 ms window do not stack timers; the view disappears 3 s after the first
                // tap.
                if (h.binding.bOptions.visibility != View.VISIBLE) {
                    TransitionManager.beginDelayedTransition(
                        (h.binding.root as ViewGroup),
                        ChangeBounds()
                    )
                    h.binding.bOptions.visibility = View.VISIBLE
                    h.binding.bOptions.postDelayed({ h.binding.bOptions.visibility = View.GONE }, 3000)
                }

                if (h.binding.timestamp.visibility != View.VISIBLE) {
                    // A null resolutionType is passed on as an empty string rather than skipped.
                    if (m.viewModel.isNotResolved(m.message.flagDetails.resolutionType ?: "")
                    ) {
                        TransitionManager.beginDelayedTransition(
                            (h.binding.root as ViewGroup),
                            ChangeBounds()
                        )
                        h.binding.timestamp.visibility = View.VISIBLE
                        // Flushes pending binding updates at once so the newly shown timestamp is
                        // bound before the delayed hide is queued.
                        h.binding.executePendingBindings()
                        h.binding.timestamp.postDelayed({ h.binding.timestamp.visibility = View.GONE }, 3000)
                    }
                }
            }
            else -> {
                val h = owner as StreamAdapter.AssessmentViewHolder
                val s = target as StreamItemUI.AssessmentUI
                h.binding.tvTitle.expandOrCollapse()
                h.binding.tvInstructions.expandOrCollapse()

                // The attachments list is only toggled when the assessment has attachments; title
                // and instructions toggle regardless.
                if (s.attachments.isNotEmpty()) {
                    val view = h.binding.attachmentsList
                    view.toggleExpanded()
                }
            }
        }
    }
}
