/*
 * Handles a multiple-select option tap by hiding the question's error view and flipping the tapped
 * option's selected flag.
 */
package forms.ui

import android.view.View
import forms.ui.FormQuestionAdapter.MultipleSelectViewHolder
import forms.models.AnswerOption

class HideErrorLambda(
    private val owner: MultipleSelectViewHolder,
) : (AnswerOption) -> Unit {

    override fun invoke(option: AnswerOption) {
        owner.binding.errorView.visibility = View.GONE
        option.isSelected = !option.isSelected
    }
}
