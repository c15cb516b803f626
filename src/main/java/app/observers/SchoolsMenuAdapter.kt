/*
 * Shows schools in a RecyclerView. Each row inflates a SchoolItemBinding tied to the shared view
 * model, then gets one SchoolsModel and a switch listener made for that school. ListAdapter diffs
 * submitted lists with DIFF_CALLBACK, matching rows by id and redrawing those whose models differ.
 */
package app.observers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.models.SchoolsModel
import app.ui.binding.SchoolItemBinding

class SchoolsMenuAdapter(
    private val viewModel: SchoolsMenuViewModel
) : ListAdapter<SchoolsModel, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SchoolViewHolder2.
        val schoolHolder: SchoolViewHolder2 = holder as SchoolViewHolder2
        val school = getItem(position)
        schoolHolder.binding.setSchool(school)
        // Setting a new listener replaces the one from the row's previous binding, so a recycled
        // switch reacts for the school bound now.
        schoolHolder.binding.schoolSwitch.setOnCheckedChangeListener(SchoolSwitchListener(schoolHolder, school))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: SchoolItemBinding =
            SchoolItemBinding.inflate(
                inflater,
                parent,
                false,
            )
        // One view model is shared by every row, so the switch listener can read the current
        // school list through the binding.
        binding.viewModel = viewModel
        // Return View Holder
        return SchoolViewHolder2(binding)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<SchoolsModel> =
            object : DiffUtil.ItemCallback<SchoolsModel>() {
                override fun areContentsTheSame(
                    oldItem: SchoolsModel,
                    newItem: SchoolsModel,
                ): Boolean =
                    oldItem == newItem

                // An equal id means the same row, so a changed isChecked updates that row in place
                // instead of removing and inserting it.
                override fun areItemsTheSame(
                    oldItem: SchoolsModel,
                    newItem: SchoolsModel,
                ): Boolean =
                    oldItem.id == newItem.id
            }
    }
}
