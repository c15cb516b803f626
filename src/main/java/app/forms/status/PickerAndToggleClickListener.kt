/*
 * A click listener that branches on type, with target and host cast to match it, so a mismatch
 * throws. Type 0 opens a 12-hour TimePickerDialog for a text field, set from a FormViewBuilder's
 * calendar, and TimeFieldListener writes the result. Type 1 sends the notes adapter's view model a
 * ToggleNoteAction holding a copy of the note. Any other type passes the message to the thread
 * adapter's onMessageClick.
 */
package app.forms.status

import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import app.behavior.ui.StudentNotesAdapter
import app.behavior.ui.ToggleNoteAction
import app.threads.ui.MessagesThreadAdapter
import app.ui.state.PbisNoteUI
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

internal class PickerAndToggleClickListener(
    private val type: Int,
    private val target: Any,
    private val host: Any
) : View.OnClickListener {
    override fun onClick(usedImpl: View) {
        when (type) {
            0 -> {
                val target: TextInputEditText = target as TextInputEditText
                val host: FormViewBuilder = host as FormViewBuilder
                val context: Context = target.context
                val calendar: Calendar = host.calendar
                // 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
                val hourOfDay: Int = calendar.get(11)
                val minute: Int = calendar.get(12)
                TimePickerDialog(
                    context,
                    TimeFieldListener(target),
                    hourOfDay,
                    minute,
                    false
                ).show()
            }
            1 -> {
                val target: StudentNotesAdapter = target as StudentNotesAdapter
                val host: PbisNoteUI = host as PbisNoteUI
                // The copy always has isExpanded set to false, whatever the note's current value,
                // and the original note is left unchanged.
                target.viewModel.handleAction(ToggleNoteAction(host.copy(isExpanded = false)))
            }
            else -> {
                val target: MessagesThreadAdapter = target as MessagesThreadAdapter
                val host: MessageUI = host as MessageUI
                target.onMessageClick.invoke(host)
            }
        }
    }
}
