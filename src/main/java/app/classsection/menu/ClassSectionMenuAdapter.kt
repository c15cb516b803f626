/*
 * Shows class section menu rows in a RecyclerView. Each holder is inflated with the shared view
 * model attached, and each bind hands that row's ClassSectionMenuUI to the binding. The diff
 * callback decides which rows change when a new list is submitted.
 */
package app.classsection.menu

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.classmenu.ClassSectionMenuUI
import databinding.ClassSectionMenuItemBinding
import ui.adapter.LifecycleListAdapter

class ClassSectionMenuAdapter(private val viewModel: ClassSectionMenuViewModel) :
    LifecycleListAdapter<app.classmenu.ClassSectionMenuUI, ClassSectionMenuViewHolder>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK = ClassSectionMenuDiffCallback()
    }

    override fun onBindViewHolder(holder: ClassSectionMenuViewHolder, position: Int) {
        val classSectionMenu = getItem(position)
        // A null item skips the assignment, leaving the holder's earlier binding in place.
        if (classSectionMenu != null) holder.binding.classSectionMenu =
            classSectionMenu
    }

    override fun createLifecycleViewHolder(parent: ViewGroup, viewType: Int): ClassSectionMenuViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the returned item view itself.
        val binding = ClassSectionMenuItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        // Set once per holder, so clicks from every row reach the same view model.
        binding.viewModel = viewModel
        return ClassSectionMenuViewHolder(binding)
    }

    class ClassSectionMenuDiffCallback : DiffUtil.ItemCallback<app.classmenu.ClassSectionMenuUI>() {

        override fun areItemsTheSame(
            oldItem: app.classmenu.ClassSectionMenuUI,
            newItem: app.classmenu.ClassSectionMenuUI
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: app.classmenu.ClassSectionMenuUI,
            newItem: app.classmenu.ClassSectionMenuUI
        ): Boolean {
            // When areItemsTheSame holds, DiffUtil uses this type comparison to decide whether the
            // row is rebound.
            return oldItem.type == newItem.type
        }
    }
}
