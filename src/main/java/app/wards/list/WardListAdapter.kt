/*
 * Shows wards in a RecyclerView with data-bound rows and marks the ward whose userId equals the
 * given id as selected. DiffUtil compares submitted lists by userId and by equality. Each bound
 * row gets a click listener that passes its ward to onWardSelected.
 */
package app.wards.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R
import ui.classmenu.WardListItemBinding
import classesmenu.Ward

/**
 * Adapter for displaying the list of Wards.
 * [selectedUserId] user ID of currently selected Ward
 * [onWardSelected] callback when a Ward is clicked
 */
class WardListAdapter(
        private val selectedUserId: String,
        val onWardSelected: (Ward) -> Unit
) : ListAdapter<Ward, WardViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): WardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: WardListItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.ward_list_item, parent, false)
        return WardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WardViewHolder, position: Int) {
        val ward = getItem(position)
        // Selection is recomputed on every bind from the fixed selectedUserId, so a recycled
        // holder never keeps a stale flag.
        val isSelected = ward.userId == selectedUserId
        holder.binding.ward = ward
        holder.binding.isSelected = isSelected
        // Code 0 makes WardClickListener cast this adapter back to WardListAdapter and hand the
        // ward to onWardSelected.
        holder.itemView.setOnClickListener(WardClickListener(this, ward, 0))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Ward>() {
            override fun areContentsTheSame(oldItem: Ward, newItem: Ward): Boolean {
                return oldItem == newItem
            }

            // userId decides identity. A ward whose other fields change is treated as an updated
            // row rather than a removal plus an insertion.
            override fun areItemsTheSame(oldItem: Ward, newItem: Ward): Boolean {
                return oldItem.userId == newItem.userId
            }
        }
    }
}
