/*
 * Paged RecyclerView adapter for staff members. Each row binds a StaffMemberUI, its position and
 * the shared StaffViewModel through data binding. DiffUtil together with stable ids lets list
 * updates keep and animate rows by member id.
 */
package staff2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import app.staff.databinding.StaffListItemBinding

class StaffAdapter(private val viewModel: StaffViewModel) :
    PagedListAdapter<StaffMemberUI, StaffAdapter.StaffViewHolder>(diffCallback) {

    init {
        // RecyclerView rejects changing stable ids once observers are registered, so it is set at
        // construction, before the adapter is attached.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Placeholders that are not loaded yet have no item and report NO_ID.
        return getItem(position)?.id ?: RecyclerView.NO_ID
    }

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        // A null item is a placeholder; nothing is bound, so a recycled holder keeps whatever it
        // showed before.
        getItem(position)?.let { item ->
            holder.binding.apply {
                this.position = position
                this.member = item
                this.viewModel = this@StaffAdapter.viewModel
                // Applies the bindings immediately rather than on the next frame, so the row is
                // measured with this item's data.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder {
        // Inflated without a parent, so layout params on the row root from XML are not applied.
        val binding: StaffListItemBinding = StaffListItemBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return StaffViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row reports the same view type, the row layout's resource id.
        return R.layout.staff_list_item
    }

    class StaffViewHolder(val binding: StaffListItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<StaffMemberUI>() {

            override fun areItemsTheSame(
                oldItem: StaffMemberUI,
                newItem: StaffMemberUI
            ): Boolean {
                // Rows count as the same member when ids match; areContentsTheSame then uses
                // equals to detect changed fields.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: StaffMemberUI,
                newItem: StaffMemberUI
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
