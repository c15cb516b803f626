/*
 * Shows the paged classwork list in a RecyclerView with two row kinds: assignments use one layout
 * and assessments use another. getItemViewType returns the layout resource id.
 * createLifecycleViewHolder inflates the matching binding from that id and gives it the shared
 * ClassworkListViewModel. onBindViewHolder then puts the item into that binding. Assignment rows
 * wire their collapse button, description and attachments to click listeners that expand or
 * collapse the row.
 */
package app.classwork.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.branelor.clevelansc.R
import coursework.AssessmentListItemBinding
import coursework.AssignmentListItemBinding
import app.submitassignment.DispatchClickListener
import app.forms.menu.ViewClickListener
import ui.adapter.LifecycleRecyclerAdapter
import ui.adapter.LifecycleViewHolder
import assignment.AssignmentItem
import assignment.AssignmentItem.AssessmentUI
import assignment.AssignmentItem.AssignmentUI

class ClassworkListAdapter(val viewModel: ClassworkListViewModel) :
    LifecycleRecyclerAdapter<AssignmentItem, LifecycleViewHolder>(DIFF_CALLBACK) {

    /**
     * The view type is the layout id itself, so createLifecycleViewHolder can compare it with
     * R.layout.assessment_list_item. A null item gets the assignment layout.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        null -> R.layout.assignment_list_item
        is AssignmentUI -> R.layout.assignment_list_item
        is AssessmentUI -> R.layout.assessment_list_item
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // Nothing is bound when getItem returns null. The casts below rely on getItemViewType and
        // createLifecycleViewHolder pairing AssignmentUI with AssignmentViewHolder and
        // AssessmentUI with AssessmentViewHolder.
        getItem(position)?.let { item ->
            if (holder is AssignmentViewHolder) {
                (item as AssignmentUI).let {
                    holder.binding.item = it
                    // setAttachments is called only when the item has at least one attachment.
                    if (!it.attachments.isEmpty()) {
                        holder.binding.attachments.apply {
                            setAttachments(it.attachments)
                        }
                    }
                }
            } else if (holder is AssessmentViewHolder) {
                (item as AssessmentUI).let {
                    holder.binding.item = it
                }
            }
        }
    }

    override fun createLifecycleViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LifecycleViewHolder {
        // Any view type other than the assessment layout builds an assignment holder, including
        // the type used for null items.
        if (viewType == R.layout.assessment_list_item) {
            val itemBinding =
                coursework.AssessmentListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            itemBinding.viewModel = viewModel
            return AssessmentViewHolder(binding = itemBinding)
        } else {
            val itemBinding =
                coursework.AssignmentListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            itemBinding.viewModel = viewModel
            // The user comes from authFlow's value at the moment the holder is created.
            // onBindViewHolder does not set it again.
            itemBinding.user = viewModel.authFlow.value
            return AssignmentViewHolder(binding = itemBinding)
        }
    }

    class AssessmentViewHolder(val binding: AssessmentListItemBinding) :
        LifecycleViewHolder(binding)

    class AssignmentViewHolder(val binding: AssignmentListItemBinding) :
        LifecycleViewHolder(binding) {

        internal companion object {
            const val DEFAULT_TYPE = 0
        }

        /**
         * Clicks on the attachments view go through ClickHandler id 0, which calls
         * refreshAttachments on this holder.
         */
        init {
            binding.bCollapse.setOnClickListener(ViewClickListener(2, this))

            binding.description.setOnClickListener(DispatchClickListener(2, this))
            binding.attachments.setOnClickListener(ClickHandler(0, this))
        }

        /**
         * Toggles the attachments and the description, then works out whether the collapse button
         * is shown. It is hidden when neither part is collapsible, or when the description is not
         * expanded and the attachments cannot collapse. For example, collapsible description but
         * not expanded, with collapseEnabled false: hidden. The same description once expanded:
         * visible.
         */
        fun refreshAttachments() {
            binding.attachments.toggleExpanded()
            binding.description.expandOrCollapse()

            binding.bCollapse.visibility =
                if ((!binding.description.collapsible && !binding.attachments.collapsible) || (!binding.description.expanded && !binding.attachments.collapseEnabled))
                    View.GONE
                else
                    View.VISIBLE

        }
    }

    companion object {
        /**
         * The paging list uses this to diff updates. Items count as the same when they are equal,
         * and contents count as the same when their ids match.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AssignmentItem>() {
            override fun areItemsTheSame(
                oldItem: AssignmentItem,
                newItem: AssignmentItem
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: AssignmentItem,
                newItem: AssignmentItem
            ): Boolean = oldItem.id == newItem.id

        }
    }
}
