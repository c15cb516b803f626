/*
 * Handles a tap on a single-select radio option. It hides the question's error, and when the
 * question already has a selection it clears every option's flag. If the tapped option was the one
 * already selected, it also unchecks the radio group. Finally it stores the button's checked state
 * on the tapped option.
 */
package forms.ui

import android.view.View
import com.google.android.material.radiobutton.MaterialRadioButton
import forms.models.AnswerOption
import forms.models.QuestionUI

class OptionClickListener(
    private val host: FormQuestionAdapter.SingleSelectViewHolder,
    private val question: QuestionUI.SingleSelectionQuestion,
    private val answerOption: AnswerOption
) : View.OnClickListener {

    override fun onClick(view: View?) {
        host.binding.errorView.visibility = View.GONE
        val radioButton = view as MaterialRadioButton
        // selectedId is null when nothing is chosen yet, so the other options keep their flags.
        val getId = question.selectedId()
        if (getId != null) {
            val id = getId.toInt()
            question.options.forEach {
                it.isSelected = false
            }
            // Clicking the already selected option clears the selection
            if (answerOption.id == id && radioButton.isChecked) {
                host.binding.optionsGroup.clearCheck()
            }
        }
        // Read after clearCheck, so re-tapping the selected option leaves it unselected.
        answerOption.isSelected = radioButton.isChecked
    }

}
