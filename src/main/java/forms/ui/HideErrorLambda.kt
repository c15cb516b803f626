package forms.ui

import android.view.View
import forms.ui.QuestionViewHolders.MultipleSelectViewHolder
import xa.AnswerOption

/**
 * Any selection change hides the counter view before toggling the option.
 */
class HideErrorLambda(
    private val owner: MultipleSelectViewHolder,
) : (AnswerOption) -> Unit {

    override fun invoke(option: AnswerOption) {
        owner.binding.counterView.visibility = View.GONE
        option.isSelected = !option.isSelected
    }
}
