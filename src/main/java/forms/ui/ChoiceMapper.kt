/*
 * Converts element choices into answer options, keeping their order.
 */
package forms.ui

import bb.ElementChoice
import forms.models.AnswerOption

object ChoiceMapper {

    @JvmStatic
    fun toAnswerOptions(elementChoices: List<ElementChoice>): ArrayList<AnswerOption> {
        val answerOptions = arrayListOf<AnswerOption>()
        // Each choice adds exactly one option in input order; an empty input gives an empty list.
        elementChoices.map {
            answerOptions.add(AnswerOption(it.questionId, it.id.toInt(), it.title))
        }
        return answerOptions
    }

}
