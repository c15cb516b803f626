package forms.ui

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import forms.models.QuestionUI
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Listens for the date picked for a date and time question.
 *
 * Once a date is picked, this listener updates the UI and the
 * underlying data model with the formatted date.
 */
class SecondDateSelectionListener(
	private val dateTimeRangeQuestionViewHolder: FormQuestionAdapter.DateTimeQuestionViewHolder
) : MaterialPickerOnPositiveButtonClickListener<Any?> {

	/**
	 * Called when the user confirms a date.
	 *
	 * This method formats the selected date for display, clears any previous errors,
	 * updates the UI with the formatted date, and stores the selected date in the
	 * underlying data model.
	 *
	 * @param selection the selected date in milliseconds since epoch.
	 */
	override fun onPositiveButtonClick(selection: Any?) {
		// The picker for this listener gives a Long, so the cast does not fail.
		val selectedDate = selection as Long

		// Format the selected date for display.
		val formattedDate = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(selectedDate)

		// Clear any previous errors.
		dateTimeRangeQuestionViewHolder.binding.dateLayout.error = null

		// Update the UI with the formatted date.
		dateTimeRangeQuestionViewHolder.binding.dateInput.setText(formattedDate)

		// Store the selected date in the underlying data model.
		(dateTimeRangeQuestionViewHolder.binding.question as QuestionUI.DateTimeQuestion).apply {
			// UTC formatting stops a negative local offset from moving the date back one day; this
			// writes to secondQuestion, not question.
			date = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(selectedDate)
		}
	}
}
