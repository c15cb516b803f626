/*
 * Holds the binding for ImageEditAdapter's empty add-image slot.
 */
package app.imageedit

import androidx.recyclerview.widget.RecyclerView
import databinding.EmptyPositionItemBinding

class EmptyPositionViewHolder(val binding: EmptyPositionItemBinding) : RecyclerView.ViewHolder(binding.root)
