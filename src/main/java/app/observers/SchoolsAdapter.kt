/*
 * Shows SchoolsModel items in a RecyclerView list through data binding. Rows are inflated from
 * schools_menu_item with the shared view model attached once at creation. Each bind only swaps in
 * the school at that position. SchoolDiffCallback decides row identity and content when a new list
 * arrives.
 */
package app.observers

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.models.SchoolsModel
import com.branelor.app.databinding.SchoolsMenuItemBinding
import com.branelor.clevelansc.R
import ui.adapter.LifecycleListAdapter

class SchoolsAdapter(val viewModel: SchoolsMenuViewModel) :
    LifecycleListAdapter<SchoolsModel, SchoolViewHolder>(diffCallback) {

    @Override
    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the adapter.
        val model: SchoolsModel = getItem(position)
        holder.binding.school = model
    }

    @Override
    override fun createLifecycleViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SchoolViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflated without attaching to parent, because RecyclerView attaches rows itself. The
        // cast requires the layout's generated binding to be SchoolsMenuItemBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.schools_menu_item,
            parent,
            false,
            null
        ) as SchoolsMenuItemBinding
        // Set once per holder since every row shares the same view model; later binds change only
        // the school.
        binding.viewModel = viewModel
        return SchoolViewHolder(binding)
    }

    companion object {
        /**
         * One shared callback instance, exposed as a static field for Java callers.
         */
        @JvmField
        val diffCallback = SchoolDiffCallback()
    }

    class SchoolDiffCallback : DiffUtil.ItemCallback<SchoolsModel>() {
        @Override
        override fun areContentsTheSame(
            oldItem: SchoolsModel,
            newItem: SchoolsModel
        ): Boolean {
            // Relies on SchoolsModel's equals; when it reports a difference, DiffUtil rebinds the
            // row.
            return oldItem == newItem
        }

        @Override
        override fun areItemsTheSame(
            oldItem: SchoolsModel,
            newItem: SchoolsModel
        ): Boolean {
            // A matching id marks the same school, so DiffUtil updates that row in place instead
            // of removing and inserting it.
            return oldItem.id == newItem.id
        }
    }
}
