/*
 * Lists attachments in a RecyclerView, inflating each row from the expandable attachment item
 * layout and binding one attachment to it. Assigning attachments does not notify the adapter, so a
 * new list shows only after a refresh.
 */
package app.attachments.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.model.AttachmentUiModel
import com.branelor.clevelansc.databinding.ExpandableAttachmentListItemBinding
import extensions.orZero

class AttachmentListAdapter :
    RecyclerView.Adapter<AttachmentViewHolder>() {

    var attachments: List<AttachmentUiModel> = listOf()

    override fun getItemCount() = attachments.size.orZero()

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val attachment = attachments[position]
        holder.binding.setAttachment(attachment)
        // Captures the list and position current at bind time; a rebind replaces the listener.
        holder.binding.root.setOnClickListener(
            AttachmentClickListener(holder, attachments, position)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ExpandableAttachmentListItemBinding.inflate(
            inflater,
            parent,
            false
        )

        return AttachmentViewHolder(binding)
    }

}
