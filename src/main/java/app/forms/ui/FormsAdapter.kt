/*
 * Shows paged FormUI items in a RecyclerView, one data-bound row each. Every row is inflated once
 * with the shared list view model, and on each bind it receives its form. DIFF_CALLBACK lets the
 * paging adapter work out which rows moved or changed when a new page list arrives.
 */
package app.forms.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.form.FormUI
import app.forms.databinding.FormsV2ListItemBinding
import com.branelor.clevelansc.R

class FormsAdapter(
    private val viewModel: FormsV2ListViewModel
) : PagedListAdapter<FormUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a position that has not loaded yet; such a row keeps whatever
        // form it was last bound to.
        val item = getItem(position)

        (holder as FormViewHolder).binding.apply {
            if (item != null) {
                setFormV2(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = (DataBindingUtil.inflate<FormsV2ListItemBinding>(
            inflater,
            R.layout.forms_v2_list_item,
            parent,
            false
        )).apply {
            // Every row gets the same view model instance, set once at creation rather than on
            // each bind.
            setViewModel(
                this@FormsAdapter.viewModel
            )
        }
        return FormViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FormUI>() {
            override fun areContentsTheSame(oldItem: FormUI, newItem: FormUI): Boolean {
                return oldItem == newItem
            }

            // Two forms count as the same row when their ids match; for such pairs,
            // areContentsTheSame uses equals to decide whether the row must be rebound.
            override fun areItemsTheSame(oldItem: FormUI, newItem: FormUI): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    class FormViewHolder(
        val binding: FormsV2ListItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
