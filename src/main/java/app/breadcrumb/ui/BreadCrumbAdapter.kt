/*
 * Shows a list of BreadCrumb entries in a RecyclerView, one row per crumb, with the last crumb
 * highlighted. submitList replaces the list and notifies the view, and onBindViewHolder reads the
 * current items by position. The separator, highlight color and click listener are copied into
 * each view holder when it is created. Row clicks report the holder's current adapter position to
 * that listener.
 */
package app.breadcrumb.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView
import databinding.ItemBreadCrumbBinding
import extensions.isZero
import extensions.orZero

class BreadCrumbAdapter(val listener: BreadCrumbClickListener) :
    RecyclerView.Adapter<BreadCrumbAdapter.BreadCrumbViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so a new value reaches only holders created afterwards, and
     * existing rows keep the old separator.
     */
    var separator = "/"
    /**
     * Color resource for the last crumb's text; like separator, it is copied into each holder when
     * the holder is created.
     */
    var colorRes = R.color.purpleEggplant

    /**
     * Null until the first submitList, and null counts as zero rows.
     */
    var items: List<BreadCrumb>? = null

    override fun getItemCount(): Int = items?.size.orZero()

    override fun onBindViewHolder(holder: BreadCrumbViewHolder, position: Int) {
        items?.run {
            getOrNull(position)?.let { item ->
                val isLastItem = position == items?.lastIndex.orZero()

                holder.binding.breadcrumb = item
                holder.binding.sep = holder.separator
                // The first crumb has no divider in front of it
                holder.binding.vDividerSingle.visibility = if (position.isZero) View.GONE else View.VISIBLE

                holder.binding.tvTitle.apply {
                    // bindingAdapterPosition is read when the click happens, so the reported index
                    // follows later moves of the row rather than the position it was bound at.
                    setOnClickListener { holder.listener.onCrumbClicked(holder.bindingAdapterPosition) }
                    // The last crumb uses Body2 in the holder's color and the others use Body1 in
                    // grey50. setTextColor follows setTextAppearance because a style may set its
                    // own text color, which would otherwise win.
                    setTextAppearance(if (isLastItem) R.style.TextAppearance_Branelor_Body2 else R.style.TextAppearance_Branelor_Body1)
                    setTextColor(context.getColor(if (isLastItem) holder.colorRes else R.color.grey50))
                }
                // Applies the data-binding variables now rather than on the next frame, so the row
                // shows the new crumb at once.
                holder.binding.executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadCrumbViewHolder =
        BreadCrumbViewHolder(
            binding = ItemBreadCrumbBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            separator = separator,
            colorRes = colorRes,
            listener = listener
        )

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<BreadCrumb>) {
        // Rows are matched by tag and count as unchanged when title and tag are both equal,
        // through data-class equality; for example, old [A] and new [A, B] with distinct tags give
        // one insertion at index 1.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items?.get(oldItemPosition)?.tag == list[newItemPosition].tag
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items?.get(oldItemPosition) == list[newItemPosition]
            }

            override fun getOldListSize(): Int = items?.size.orZero()
            override fun getNewListSize(): Int = list.size
        }).also { diffResult ->
            items = list
            // items is swapped before dispatching, so the rebinds that the dispatched updates
            // trigger already read the new list.
            diffResult.dispatchUpdatesTo(this)
        }
        // Also asks for a full rebind of every row after the diff updates.
        notifyDataSetChanged()
    }

    /**
     * Carries the binding plus the adapter settings captured at creation, which onBindViewHolder
     * reads instead of the adapter's current fields.
     */
    class BreadCrumbViewHolder(
        val binding: ItemBreadCrumbBinding,
        val separator: String,
        val colorRes: Int,
        val listener: BreadCrumbView.OnCrumbClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val ITEM_TYPE = 0
        }
    }

}
