package forms.ui

import android.view.View
import forms.ui.QuestionViewHolders.SingleOptionViewHolder
import xa.FormItem.SingleChoiceQuestion

/**
 * Header clicks expand or collapse the option list.
 */
class ClickListener(
    private val owner: SingleOptionViewHolder,
    private val question: SingleChoiceQuestion,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.toggleExpanded(question)
    }
}
