/*
 * Adapts a list of NamedItem values for the selection dialog's RecyclerView. Each item picks a
 * view type from its id: the header layout for id 0 and the item layout otherwise.
 * createLifecycleViewHolder inflates the matching binding and binds the view model to it. For
 * items it chooses a radio-style row instead of a plain row when the view model's flag is true at
 * creation time. onBindViewHolder only sets the item on whichever holder type it receives, and
 * DIFF_CALLBACK compares items by id for identity and by equality for contents.
 */
package app.selection.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.model.NamedItem
import app.selection.binding.SelectionDialogListHeaderBinding
import app.selection.binding.SelectionDialogListItemBinding
import app.selection.binding.SelectionDialogRadioListItemBinding
import com.branelor.clevelansc.R
import ui.adapter.LifecycleListAdapter
import ui.adapter.LifecycleViewHolder

class SelectionListAdapter(
    private val viewModel: SelectionViewModel
) : LifecycleListAdapter<NamedItem, LifecycleViewHolder>(DIFF_CALLBACK) {

    // Items with id 0 are section headers
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).id) {
            0L -> R.layout.selection_dialog_list_header
            else -> R.layout.selection_dialog_list_item
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                holder.binding.setItem(getItem(position))
            }
            is RadioItemViewHolder -> {
                holder.binding.setItem(getItem(position))
            }
            is HeaderViewHolder -> {
                holder.binding.setItem(getItem(position))
            }
            else -> Unit
        }
    }

    override fun createLifecycleViewHolder(parent: ViewGroup, i1: Int): LifecycleViewHolder {
        return when (i1) {
            R.layout.selection_dialog_list_item -> {
                // flag is read once per holder creation, so rows already created keep their layout
                // if flag changes later. A null flag counts as false.
                if (viewModel.flag.value == true) {
                    val binding =
                        SelectionDialogRadioListItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    binding.setViewModel(viewModel)
                    RadioItemViewHolder(binding)
                } else {
                    val binding =
                        SelectionDialogListItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    binding.setViewModel(viewModel)
                    ItemViewHolder(binding)
                }
            }
            R.layout.selection_dialog_list_header -> {
                val binding =
                    SelectionDialogListHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                binding.setViewModel(viewModel)
                HeaderViewHolder(binding)
            }
            else -> {
                // Only the two layout ids returned by getItemViewType reach here, and any other
                // view type is rejected.
                throw IllegalStateException()
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NamedItem>() {
            override fun areContentsTheSame(oldItem: NamedItem, newItem: NamedItem): Boolean {
                return oldItem == newItem
            }

            // Any two headers both have id 0, so the diff treats them as the same item and relies
            // on areContentsTheSame to detect a change.
            override fun areItemsTheSame(oldItem: NamedItem, newItem: NamedItem): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
