/*
 * Toggles a tapped option in a multiple-option question and keeps the holder's list of chosen
 * options and its count text in step.
 */
package forms.ui

import com.branelor.clevelansc.R
import forms.ui.FormQuestionAdapter.MultipleOptionViewHolder
import forms.models.AnswerOption

class OptionSelectLambda(
    private val owner: MultipleOptionViewHolder,
) : (AnswerOption) -> Unit {

    override fun invoke(option: AnswerOption) {
        option.isSelected = !option.isSelected
        if (!owner.options.contains(option)) {
            owner.options.add(option)
        } else {
            owner.options.remove(option)
        }
        // With two chosen options the text is the items_selected string filled with 2; an empty
        // list leaves the text blank.
        owner.binding.selectionCount.text =
            owner.binding.root.context.getString(
                R.string.items_selected,
                owner.options.size
            ).takeIf { owner.options.isNotEmpty() }.orEmpty()
    }
}
