/*
 * Makes a radio tap select one option of a single-option question, or clears it when the choice
 * already shown is tapped again, then toggles the row's expansion.
 */
package forms.ui

import android.view.View
import com.google.android.material.radiobutton.MaterialRadioButton
import forms.ui.FormQuestionAdapter.SingleOptionViewHolder
import forms.models.AnswerOption
import forms.models.QuestionUI

class RadioClickListener(
    private val question: QuestionUI.SingleOptionQuestion,
    private val answerOption: AnswerOption,
    private val owner: SingleOptionViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val radio = view as MaterialRadioButton
        // Every option is deselected first, so at most one stays selected.
        for (option in question.options) {
            option.isSelected = false
        }
        if (answerOption.label == owner.binding.selectedText.text.toString() &&
            radio.isChecked
        ) {
            owner.binding.selectedText.setText("")
            owner.binding.radioGroup.clearCheck()
        } else {
            owner.binding.selectedText.setText(answerOption.label)
        }
        // The flag follows the radio's checked state as read after any clearing above.
        answerOption.isSelected = radio.isChecked
        owner.toggleExpanded(question)
    }
}
