/*
 * Writes a time picked in 24-hour form into a text field in 12-hour form with AM or PM, padding
 * minutes to two digits.
 */
package app.forms.status

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

internal class TimeFieldListener(
    private val timeField: TextInputEditText
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(
        timePicker: TimePicker,
        hour: Int,
        minute: Int
    ) {
        var mutableHour = hour

        var amPm = "PM"
        // Hour 0 becomes 12 AM, hours 1 to 11 stay AM, 12 stays 12 PM, and 13 to 23 lose 12. For
        // example, 0:05 becomes 12:05 AM, 12:30 becomes 12:30 PM, and 17:09 becomes 5:09 PM.
        if (mutableHour < 12) {
            if (mutableHour == 0) {
                mutableHour = 12
            }
            amPm = "AM"
        } else if (mutableHour > 12) {
            mutableHour -= 12
        }

        timeField.setText(
            String.format(
                Locale.US,
                "%s:%02d %s",
                mutableHour,
                minute,
                amPm
            )
        )
    }
}
