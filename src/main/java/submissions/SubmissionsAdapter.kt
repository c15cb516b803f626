/*
 * Shows a fixed list of submission cards built in code. Each new view holder gets a vertical
 * LinearLayout with three text views added to it, and binding copies the item at that position
 * into them. The list is only read, so the item count is always its size.
 */
package submissions

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import submissiondata.SubmissionDetailsCardData

/**
 * Cards of submissions; each card shows the data set on its binding.
 */
class SubmissionsAdapter(private val items: List<SubmissionDetailsCardData>) :
    RecyclerView.Adapter<SubmissionsAdapter.SubmissionViewHolder>() {

    /** The views of one card. */
    class CardBinding(val root: LinearLayout) {
        /**
         * The text views are added in declaration order, so each card shows the title, the status
         * and the feedback from top to bottom.
         */
        private val title = TextView(root.context).also { root.addView(it) }
        private val status = TextView(root.context).also { root.addView(it) }
        private val feedback = TextView(root.context).also { root.addView(it) }

        fun setSubmissionDetails(data: SubmissionDetailsCardData) {
            title.text = data.title
            status.text = data.status
            feedback.text = data.feedback
            // An empty feedback is hidden with GONE, so it takes no space. Visibility is set on
            // every bind because a recycled holder may still carry GONE from an earlier item.
            feedback.visibility = if (data.feedback.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    class SubmissionViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * No layout file is inflated; the card's views exist only through CardBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubmissionViewHolder =
        SubmissionViewHolder(CardBinding(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }))

    /**
     * The position must be within the list, from 0 to its size minus one.
     */
    override fun onBindViewHolder(holder: SubmissionViewHolder, position: Int) =
        holder.binding.setSubmissionDetails(items[position])

    override fun getItemCount(): Int = items.size
}
