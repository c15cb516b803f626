/*
 * Binds a list of attachment UI models to rows that share the submit-assignment view model, and
 * wires each row's delete button to the confirm-and-delete flow. Diffing compares ids for identity
 * and full equality for content, so a changed field on the same id rebinds that row in place
 * instead of replacing it.
 */
package app.submitassignment

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments.model.AttachmentUiModel
import app.submit_assignment.binding.AssignmentAttachmentListItemBinding
import com.branelor.clevelansc.R
import ui.adapter.LifecycleListAdapter
import ui.adapter.LifecycleViewHolder

class AttachmentAdapter(
    val viewModel: SubmitAssignmentViewModel
) :
    LifecycleListAdapter<AttachmentUiModel, AttachmentAdapter.AttachmentViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = AttachmentDiffCallback()
    }

    class AttachmentDiffCallback : DiffUtil.ItemCallback<AttachmentUiModel>() {
        override fun areItemsTheSame(oldItem: AttachmentUiModel, newItem: AttachmentUiModel) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: AttachmentUiModel, newItem: AttachmentUiModel) =
            oldItem == newItem
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachmentHolder = holder as AttachmentViewHolder
        val item = getItem(position) as AttachmentUiModel
        // Position is stored in the binding at bind time, so after inserts or removals, rows that
        // are not rebound keep their old position value.
        attachmentHolder.binding.item = item
        attachmentHolder.binding.position = position
        // Type code 0 makes ActionClickListener show the delete confirmation for this holder and
        // item.
        attachmentHolder.binding.deleteButton.setOnClickListener(
            ActionClickListener(
                holder,
                item,
                0
            )
        )

    }

    override fun createLifecycleViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<AssignmentAttachmentListItemBinding>(
            layoutInflater,
            R.layout.assignment_attachment_list_item,
            parent,
            false
        )
        // The view model is set once per created holder, so DeleteAttachmentAction can read it
        // back from the binding later.
        binding.viewModel = viewModel
        return AttachmentViewHolder(binding)
    }

     class AttachmentViewHolder(val binding: AssignmentAttachmentListItemBinding) :
        LifecycleViewHolder(binding)
}
