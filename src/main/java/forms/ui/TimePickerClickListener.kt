/*
 * Writes the time chosen in a picker into a question row when clicked: kind 0 targets a date-time
 * row and any other kind a time row. Each branch formats the hour and minute, clears the field's
 * error, shows the text and stores it on the bound question.
 */
package forms.ui

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import forms.ui.FormQuestionAdapter.BaseViewHolder
import forms.ui.FormQuestionAdapter.DateTimeQuestionViewHolder
import forms.ui.FormQuestionAdapter.TimeQuestionViewHolder
import forms.models.QuestionUI

class TimePickerClickListener(
    private val picker: MaterialTimePicker,
    private val owner: BaseViewHolder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(owner as DateTimeQuestionViewHolder) {
                // hour % 24 keeps the hour in 0..23, so an hour of 24 formats as 0.
                val timeText = QuestionUI.DateTimeQuestion.getFormattedTime(picker.hour % 24, picker.minute)
                binding.timeLayout.error = null
                binding.timeInput.setText(timeText)
                (binding.question as QuestionUI.DateTimeQuestion).time = timeText
            }
            else -> with(owner as TimeQuestionViewHolder) {
                val timeText = QuestionUI.DateTimeQuestion.getFormattedTime(picker.hour % 24, picker.minute)
                binding.inputLayout.error = null
                binding.answerInput.setText(timeText)
                (binding.question as QuestionUI.DateTimeQuestion).time = timeText
            }
        }
    }
}
