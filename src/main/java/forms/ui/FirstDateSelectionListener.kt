package forms.ui

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import forms.models.QuestionUI
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A listener that responds to date selection events.
 *
 * When a date is selected in the picker, this listener updates the `DateQuestionViewHolder`'s
 * state and associates the selected date with the `DateTimeQuestion`.
 */
class FirstDateSelectionListener(
	private val dateQuestionViewHolder: FormQuestionAdapter.DateQuestionViewHolder
) : MaterialPickerOnPositiveButtonClickListener<Any?> {

	/**
	 * Called when the user selects a date.
	 *
	 * @param selection The selected date in milliseconds since the epoch.
	 */
	override fun onPositiveButtonClick(selection: Any?) {
		// Cast the selection to a Long.
		val selectedDate = selection as Long

		// Format the selected date for display.
		val formattedDate = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply {
			// The picker gives UTC midnight millis, so formatting in UTC keeps the picked day in
			// any local zone.
			timeZone = TimeZone.getTimeZone("UTC")
		}.format(selectedDate)

		// Clear any previous error message.
		dateQuestionViewHolder.binding.inputLayout.error = null

		// Update the UI with the formatted date.
		dateQuestionViewHolder.binding.answerInput.setText(formattedDate)

		// Store the selected date in the `DateTimeQuestion` object.
		(dateQuestionViewHolder.binding.question as QuestionUI.DateTimeQuestion).apply {
			// Stored as yyyy-MM-dd, while the field shows the localized form, e.g. "Mar 5, 2024"
			// is stored as "2024-03-05".
			date = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
				timeZone = TimeZone.getTimeZone("UTC")
			}.format(selectedDate)
		}
	}
}
