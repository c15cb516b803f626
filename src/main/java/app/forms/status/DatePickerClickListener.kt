/*
 * Opens a date picker on click, and type chooses how target and host, both passed as Any, are
 * read. Type 0 expects a TextInputEditText and a FormViewBuilder. It shows a platform
 * DatePickerDialog set from the builder's calendar, and DateFieldListener writes the pick back.
 * Any other type expects a MaterialDatePicker and a DateQuestionViewHolder and shows that picker.
 * If the objects don't match the type, the casts throw ClassCastException.
 */
package app.forms.status

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import forms.ui.FormQuestionAdapter
import java.util.Calendar

internal class DatePickerClickListener(
    private val type: Int,
    private val target: Any,
    private val host: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val textField: TextInputEditText = target as TextInputEditText
                val builder: FormViewBuilder = host as FormViewBuilder
                val context: Context = textField.context
                // The builder's calendar is set when the builder is created and is not moved
                // forward here, so the dialog opens on that date.
                val calendar: Calendar = builder.calendar
                val year: Int = calendar.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, which is what DatePickerDialog takes, so no shift
                // is needed here.
                val month: Int = calendar.get(Calendar.MONTH)
                val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
                DatePickerDialog(
                    context,
                    DateFieldListener(textField),
                    year,
                    month,
                    day
                ).show()
            }
            else -> {
                val picker: MaterialDatePicker<*> = target as MaterialDatePicker<*>
                val holder: FormQuestionAdapter.DateQuestionViewHolder =
                    host as FormQuestionAdapter.DateQuestionViewHolder
                // The fragment manager comes from the answer input's context, which must be a
                // FragmentActivity or the cast throws. No tag is given to the picker.
                picker.show(
                    (holder.binding.answerInput.context as FragmentActivity).supportFragmentManager,
                    null
                )
            }
        }
    }
}
