/*
 * Forwards a click on a single-option question row to its view holder, which toggles that
 * question's expanded state.
 */
package forms.ui

import android.view.View
import forms.ui.FormQuestionAdapter.SingleOptionViewHolder
import forms.models.QuestionUI

class ClickListener(
    private val owner: SingleOptionViewHolder,
    private val question: QuestionUI.SingleOptionQuestion,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.toggleExpanded(question)
    }
}
