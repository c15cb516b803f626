/*
 * A RecyclerView holder that keeps its item binding, so click handlers can reach the item's views.
 */
package app.submitassignment

import androidx.recyclerview.widget.RecyclerView
import app.submit_assignment.binding.ItemAttachmentBinding

class AttachmentViewHolder(val binding: ItemAttachmentBinding) :
    RecyclerView.ViewHolder(binding.root)
