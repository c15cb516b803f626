/*
 * After each edit, applies the question's character limit to a text view, passing the new text, or
 * an empty string when the editable is null.
 */
package app.assessments.submit

import android.text.Editable
import android.text.TextWatcher
import app.questions.ui.QuestionUI
import com.google.android.material.textview.MaterialTextView
import validation.applyLimit

class ShortAnswerTextWatcher(
    private val textView: MaterialTextView,
    private val question: QuestionUI.QuestionTextUI
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Unlike the long-answer watcher, this watcher writes nothing back to the view model.
        applyLimit(textView, question.charLimit, editable?.toString().orEmpty())
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}


}
