package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SeeAllItemBinding

/**
 * RecyclerView holder for the see-all cell, built on the binding's root view.
 */
class SeeAllViewHolder constructor(binding: SeeAllItemBinding) :
    RecyclerView.ViewHolder(binding.root)
