package app.wards.list

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.o_2
import androidx.recyclerview.widget.w_2
import aq.m_2
import com.branelor.clevelansc.R
import mq.l_2
import ui.classmenu.WardListItemBinding
import wards.Ward

/**
 * Adapter for displaying the list of Wards.
 * [selectedUserId] user ID of currently selected Ward
 * [onWardSelected] callback when a Ward is clicked
 */
class WardListAdapter(
        private val selectedUserId: String,
        val onWardSelected: l_2<Ward, m_2>
) : w_2<Ward, WardViewHolder>(DIFF_CALLBACK) {

    override fun j(
            parent: RecyclerView,
            viewType: Int
    ): WardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated without attaching, since the RecyclerView adds the row view itself.
        val binding: WardListItemBinding =
            ViewDataBinding.p(inflater, R.layout.ward_list_item, parent, false, null) as WardListItemBinding
        return WardViewHolder(binding)
    }

    override fun h(holder: WardViewHolder, position: Int) {
        val ward = q(position)
        // Selection is decided by userId alone, so only a Ward sharing selectedUserId is
        // highlighted; an empty ID matches only Wards with an empty userId.
        val isSelected = ward.userId == selectedUserId
        holder.binding.ward = ward
        holder.binding.isSelected = isSelected
        // Position 0 routes the click to onWardSelected; a new listener is set on every bind so it
        // always carries the Ward currently shown.
        holder.t.setOnClickListener(WardClickListener(this, ward, 0))
    }

    companion object {
        /**
         * Items count as the same Ward when userId matches, and their contents as unchanged only
         * when the whole Ward is equal.
         */
        private val DIFF_CALLBACK = object : o_2.e_2<Ward>() {
            override fun a(oldItem: Ward, newItem: Ward): Boolean {
                return oldItem == newItem
            }

            override fun b(oldItem: Ward, newItem: Ward): Boolean {
                return oldItem.userId == newItem.userId
            }
        }
    }
}
