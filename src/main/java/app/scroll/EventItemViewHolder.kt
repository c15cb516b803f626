/*
 * RecyclerView holder built on an EventItemBinding's root, keeping the binding reachable for
 * binding.
 */
package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EventItemBinding

class EventItemViewHolder constructor(var binding: EventItemBinding) :
    RecyclerView.ViewHolder(binding.root)
