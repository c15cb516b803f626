/*
 * Writes each edit of a long-answer field into the view model's question list, then runs
 * validation against the field's layout context.
 */
package app.assessments.submit

import android.text.Editable
import android.text.TextWatcher
import app.questions.ui.QuestionUI
import com.google.android.material.textfield.TextInputLayout
import validation.validate

class LongAnswerTextWatcher(
    private val viewModel: SubmitAssessmentViewModel,
    private val question: QuestionUI.QuestionTextUI,
    private val layout: TextInputLayout
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        viewModel.apply {
            val questionId = question.id
            val newAnswer = editable.toString()
            questions.value = questions.value.map {
                // The inequality check leaves the existing item object in place when the text is
                // unchanged, so only a real edit produces a new element.
                if (it.id == questionId && it is QuestionUI.QuestionTextUI && it.textAnswer != newAnswer) {
                    it.withTextAnswer(newAnswer)
                } else {
                    it
                }
            }
        }
        // Validation runs after the list update on every edit, even when the answer did not
        // change.
        validate(layout.context, editable, question)
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}


}
