/*
 * Shows class menu items in a list, diffing updates by item id and binding each row's item into a
 * data-bound layout whose view model comes from the adapter.
 */
package app.tallera.internal

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import classesmenu.ClassMenuItem
import com.branelor.clevelansc.R
import ui.adapter.LifecycleListAdapter
import ui.adapter.LifecycleViewHolder
import ui.classmenu.ClassMenuViewBinding

class ClassMenuAdapter(val viewModel: ClassesMenuViewModel) :
    LifecycleListAdapter<ClassMenuItem, ClassMenuViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassMenuItem>() {
            override fun areItemsTheSame(oldItem: ClassMenuItem, newItem: ClassMenuItem): Boolean {
                // The same id means the same row, so an item whose fields changed is updated in
                // place rather than removed and re-added.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ClassMenuItem,
                newItem: ClassMenuItem
            ): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onBindViewHolder(holder: ClassMenuViewHolder, position: Int) {
        val currentItem = getItem(position)
        // A null item at this position leaves the row's previous binding untouched.
        if (currentItem != null) holder.binding.apply {
            setClassMenu(
                currentItem
            )
        }
    }

    /**
     * The view model is set once per inflated row, and binding later only swaps the item.
     * attachToParent is false because the RecyclerView adds the row itself.
     */
    override fun createLifecycleViewHolder(parent: ViewGroup, viewType: Int): ClassMenuViewHolder {

        return ClassMenuViewHolder(
            DataBindingUtil.inflate<ClassMenuViewBinding>(
                LayoutInflater.from(parent.context),
                R.layout.tallera_item,
                parent,
                false
            ).apply { setViewModel(this@ClassMenuAdapter.viewModel) })
    }
}
