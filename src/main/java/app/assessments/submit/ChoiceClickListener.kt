/*
 * Toggles one answer choice on click by rebuilding the view model's question list with that choice
 * flipped. When clearOthers is set, every other selected choice of the same question is
 * deselected, which gives single-choice behaviour.
 */
package app.assessments.submit

import android.view.View
import app.questions.ui.AnswerChoiceUI
import app.questions.ui.QuestionUI

class ChoiceClickListener(
    private val viewModel: SubmitAssessmentViewModel,
    private val choice: AnswerChoiceUI,
    private val clearOthers: Boolean
) : View.OnClickListener {
    override fun onClick(view: View?) {
        viewModel.apply {
            val questionId = choice.questionId
            val choiceId = choice.id
            // The new state is the inverse of the choice captured when this listener was built,
            // not a value read back from the current list.
            val toggledState = !choice.isSelected
            questions.value = questions.value.map {
                if (it.id == questionId && it is QuestionUI.QuestionChoiceUI) {
                    it.withChoices(it.choices.map { item ->
                        if (item.id == choiceId) {
                            item.withSelected(toggledState)
                        } else if (item.isSelected && clearOthers) {
                            item.withSelected(false)
                        } else {
                            item
                        }
                    })
                } else {
                    it
                }
            }
        }
    }

}
