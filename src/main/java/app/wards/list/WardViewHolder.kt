/*
 * Holds the inflated ward row binding so the adapter can set its variables.
 */
package app.wards.list

import androidx.recyclerview.widget.RecyclerView
import ui.classmenu.WardListItemBinding

class WardViewHolder(val binding: WardListItemBinding) :
    RecyclerView.ViewHolder(binding.root)
