/*
 * Holds one inflated attachment row's binding so the adapter can bind data and attach a click
 * listener.
 */
package app.attachments.list

import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.databinding.ExpandableAttachmentListItemBinding

class AttachmentViewHolder(val binding: ExpandableAttachmentListItemBinding) : RecyclerView.ViewHolder(binding.root)
