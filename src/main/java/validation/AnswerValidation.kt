package validation

import android.content.Context
import android.text.Editable
import app.questions.ui.QuestionUI
import com.branelor.clevelansc.R
import com.google.android.material.textview.MaterialTextView

/**
 * Shows how many characters of the limit are used, e.g. "12/100".
 */
fun applyLimit(textView: MaterialTextView, charLimit: String, text: String) {
    // The limit is shown as given, even when it is not a number.
    textView.text = "${text.length}/$charLimit"
}

/**
 * The error text for an answer longer than the question's limit, or null when it fits.
 */
fun validate(context: Context, editable: Editable?, question: QuestionUI.QuestionTextUI): String? =
    if ((editable?.length ?: 0) > (question.charLimit.toIntOrNull() ?: Int.MAX_VALUE)) {
        // A limit that is not a whole number means no limit, and a null editable counts as empty.
        // Only exceeding the limit is an error, so 100 of 100 passes.
        context.getString(R.string.char_limit_reached)
    } else {
        null
    }
