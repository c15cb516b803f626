package app.forms.ui

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.o_2
import app.form.FormUI
import app.forms.databinding.FormsV2ListItemBinding
import com.branelor.clevelansc.R
import l1.m_2

class FormsAdapter(
    private val viewModel: FormsV2ListViewModel
) : m_2<FormUI, RecyclerView.b0_2>(DIFF_CALLBACK) {

    /**
     * Items can be null while a page is still loading; the bound holder then keeps whatever form
     * it showed before.
     */
    override fun h(holder: RecyclerView.b0_2, position: Int) {
        val item = r(position)

        (holder as FormViewHolder).binding.apply {
            if (item != null) {
                setFormV2(item)
            }
        }
    }

    override fun j(
        parent: RecyclerView,
        viewType: Int
    ): RecyclerView.b0_2 {
        val inflater = LayoutInflater.from(parent.context)
        // Every row shares the one list view model, so clicks on an item go to it.
        val binding = (ViewDataBinding.p(
            inflater,
            R.layout.forms_v2_list_item,
            parent,
            false,
            null
        ) as FormsV2ListItemBinding).apply {
            setViewModel(
                viewModel
            )
        }
        return FormViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = object : o_2.e_2<FormUI>() {
            // Full equality decides whether a row must be rebound.
            override fun a(oldItem: FormUI, newItem: FormUI): Boolean {
                return oldItem == newItem
            }

            // Matching ids mean the same form, so a changed form is animated in place instead of
            // being removed and reinserted.
            override fun b(oldItem: FormUI, newItem: FormUI): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    class FormViewHolder(
        val binding: FormsV2ListItemBinding
    ) : RecyclerView.b0_2(binding.x)
}
