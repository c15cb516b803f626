/*
 * Adapts a paged list of Menu items to dining list rows through data binding. Each new row binding
 * gets the view model and two text appearance styles once, and binding a position only swaps in
 * that position's Menu and applies it. Recycling and reattaching a row both ask its holder to
 * update its state.
 */
package app.dining.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.clevelansc.R
import com.branelor.clevelansc.databinding.DiningListItemBinding
import app.menu.Menu

class DiningAdapter(viewModel: DiningViewModel) :
    PagedListAdapter<Menu, DiningViewHolder>(DIFF_CALLBACK) {
    private val viewModel: DiningViewModel
    override fun onBindViewHolder(holder: DiningViewHolder, position: Int) {
        // getItem can return null for a position not yet loaded when placeholders are enabled; the
        // view model's paging config disables them.
        val menu = getItem(position)
        holder.binding.setMenu(menu)
        // Applies the binding now rather than on the next frame, so the row holds the new Menu
        // before it is drawn.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): DiningViewHolder {
        val binding =
            DataBindingUtil.inflate<DiningListItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.dining_list_item, parent, false
            )
        binding.setViewModel(viewModel)
        binding.setTitleAppearance(R.style.TextAppearance_Branelor_H4)
        binding.setBodyAppearance(R.style.TextAppearance_Branelor_Body1)
        return DiningViewHolder(binding)
    }

    override fun onViewRecycled(holder: DiningViewHolder) {
        holder.updateState()
    }

    override fun onViewAttachedToWindow(holder: DiningViewHolder) {
        holder.updateState()
    }

    /**
     * The constructor parameter is copied into a field because methods such as onCreateViewHolder
     * cannot see constructor parameters directly.
     */
    init {
        this.viewModel = viewModel
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Menu> = object : DiffUtil.ItemCallback<Menu>() {
            override fun areItemsTheSame(oldItem: Menu, newItem: Menu): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Menu, newItem: Menu): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
