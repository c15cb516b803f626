/*
 * Shows a question's answer options in a list, using a layout fixed at construction. View type 1
 * inflates a list item and 3 inflates a selection chip; any other type throws when the first row
 * is created. Both layouts get the form view model, have the answer set on the binding, and
 * forward taps to itemClick. DiffUtil matches rows by option id and rebinds them when the options
 * are not equal.
 */
package forms.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import forms.databinding.MultipleOptionListItemBinding
import forms.databinding.MultipleSelectionItemBinding
import forms.models.AnswerOption
import forms.models.QuestionUI

class QuestionOptionsAdapter(
    private val viewType: Int,
    question: QuestionUI,
    viewModel: FormV2DetailsViewModel,
    val itemClick: (AnswerOption) -> Unit
) : ListAdapter<AnswerOption, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private val formViewModel = viewModel

    companion object {
        /**
         * Options with the same id are treated as the same row even if they moved, and a content
         * difference rebinds that row.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AnswerOption>() {
            override fun areItemsTheSame(oldItem: AnswerOption, newItem: AnswerOption): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AnswerOption, newItem: AnswerOption): Boolean =
                oldItem == newItem
        }
    }

    /**
     * viewType here comes from getItemViewType, so it always equals the constructor's viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> OptionViewHolder(
                MultipleOptionListItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).apply {
                    // Sets the binding's viewModel variable to the adapter's view model.
                    viewModel = formViewModel
                }
            )
            3 -> SelectionViewHolder(
                MultipleSelectionItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).apply {
                    viewModel = formViewModel
                }
            )
            else -> throw IllegalStateException("Illegal view type")
        }
    }

    /**
     * Every row reports the same type, so a list never mixes the two layouts.
     */
    override fun getItemViewType(position: Int): Int = viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OptionViewHolder -> {
                val answer = getItem(position)
                with(holder.binding) {
                    this.answerOptionUI = answer
                    // The listener sits on the text view only, not the whole row, and rebinding a
                    // reused view replaces it with one for the new answer.
                    choiceTextView.setOnClickListener { itemClick(answer) }
                }
            }
            is SelectionViewHolder -> {
                val answer = getItem(position)
                with(holder.binding) {
                    this.answerOptionUI = answer
                    // Chip taps pass the bound option to itemClick, as in the list layout.
                    selectionChip.setOnClickListener { itemClick(answer) }
                }
            }
        }
    }

    inner class OptionViewHolder(
        val binding: MultipleOptionListItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class SelectionViewHolder(
        val binding: MultipleSelectionItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
