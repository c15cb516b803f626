package forms.ui

import android.view.View
import com.google.android.material.radiobutton.MaterialRadioButton
import forms.ui.QuestionViewHolders.SingleOptionViewHolder
import xa.AnswerOption
import xa.FormItem.SingleChoiceQuestion

/**
 * Radio clicks, where clicking the already chosen option again clears the answer.
 */
class RadioClickListener(
    private val question: SingleChoiceQuestion,
    private val answerOption: AnswerOption,
    private val owner: SingleOptionViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val radio = view as MaterialRadioButton
        // All options are deselected first so at most one remains selected.
        for (option in question.options) {
            option.isSelected = false
        }
        // Same text and still checked counts as a repeat click, so the answer and group are
        // cleared.
        if (answerOption.text == owner.binding.answerText.text.toString() &&
            radio.isChecked
        ) {
            owner.binding.answerText.setText("")
            owner.binding.radioGroup.clearCheck()
        } else {
            owner.binding.answerText.setText(answerOption.text)
        }
        // The checked state after clearing decides this option's selection.
        answerOption.isSelected = radio.isChecked
        owner.toggleExpanded(question)
    }
}
