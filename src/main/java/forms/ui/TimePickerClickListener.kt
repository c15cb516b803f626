package forms.ui

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import forms.ui.QuestionViewHolders.BaseViewHolder
import forms.ui.QuestionViewHolders.DateTimeQuestionViewHolder
import forms.ui.QuestionViewHolders.TimeQuestionViewHolder
import xa.FormItem

/**
 * Applies the time chosen in a MaterialTimePicker to a date-time or time question; kind 0 means
 * the owner is a DateTimeQuestionViewHolder, any other value a TimeQuestionViewHolder.
 */
class TimePickerClickListener(
    private val picker: MaterialTimePicker,
    private val owner: BaseViewHolder,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> with(owner as DateTimeQuestionViewHolder) {
                // The hour is reduced modulo 24 before formatting, so a value of 24 becomes 0.
                val timeText = FormItem.DateTimeQuestion.getFormattedTime(picker.b1.w % 24, picker.b1.x)
                // Clears any earlier validation error once a time has been picked.
                binding.inputLayout.error = null
                binding.input.setText(timeText)
                (binding.question as FormItem.DateTimeQuestion).answer = timeText
            }
            else -> with(owner as TimeQuestionViewHolder) {
                val timeText = FormItem.DateTimeQuestion.getFormattedTime(picker.b1.w % 24, picker.b1.x)
                binding.inputLayout.error = null
                binding.input.setText(timeText)
                (binding.question as FormItem.DateTimeQuestion).answer = timeText
            }
        }
    }
}
