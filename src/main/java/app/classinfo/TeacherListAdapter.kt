/*
 * Shows TeacherUI items in a RecyclerView through a lifecycle-aware list adapter. Each row's
 * binding receives the shared view model when it is created and its teacher when it is bound. The
 * diff callback decides row identity by id and redraws rows whose items are no longer equal.
 */
package app.classinfo

import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import fe.TeacherListItemBinding
import app.classinfo2.TeacherUI
import ui.adapter.LifecycleListAdapter
import ui.adapter.LifecycleViewHolder

class TeacherListAdapter(private val viewModel: ClassInfoViewModel) :
    LifecycleListAdapter<TeacherUI, TeacherListAdapter.TeacherViewHolder>(teacherDiffCallback) {

    class TeacherViewHolder(val binding: TeacherListItemBinding) : LifecycleViewHolder(binding)

    override fun onBindViewHolder(holder: TeacherViewHolder, position: Int) {
        /**
         * If no item exists at this position, binding is skipped and the row keeps its previous
         * teacher.
         */
        getItem(position)?.let {
            holder.binding.setTeacher(it)
        }
    }

    override fun createLifecycleViewHolder(parent: ViewGroup, viewType: Int): TeacherViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TeacherListItemBinding.inflate(inflater, parent, false)

        // The view model is the same for every row, so it is set once per holder. Rebinding only
        // swaps the teacher.
        binding.setViewModel(viewModel)

        return TeacherViewHolder(binding)
    }

    companion object {
        val teacherDiffCallback = object : DiffUtil.ItemCallback<TeacherUI>() {
            override fun areItemsTheSame(oldItem: TeacherUI, newItem: TeacherUI): Boolean {
                // Equal ids mark the same row, so an edited teacher is updated in place rather
                // than removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TeacherUI, newItem: TeacherUI): Boolean {
                // Uses equals, so any difference it detects rebinds the row.
                return oldItem == newItem
            }

        }
    }
}
