/*
 * Writes the date picked in a DatePickerDialog into a text field as month/day/year, with no zero
 * padding.
 */
package app.forms.status

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.google.android.material.textfield.TextInputEditText

internal class DateFieldListener(
    private val dateField: TextInputEditText
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(
        dialog: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        // For example, month 2, day 5 and year Y are written as "3/5/Y".
        dateField.let {
            // The picker reports a zero-based month
            it.setText(String.format("%s/%s/%s", month + 1, day, year))
        }
    }
}
