/*
 * Converts a survey Question into its UI model with every answer starting empty. Text questions
 * get an empty answer and a character limit, and choice questions get their choices copied with
 * nothing selected.
 */
package app.assessments.submit

import app.questions.ui.AnswerChoiceUI
import app.questions.ui.QuestionUI
import app.survey.models.Question
import app.survey.models.QuestionType

object QuestionUiMapper {
    @JvmStatic
    fun toUiItem(question: Question): QuestionUI = when (question.type) {
        // Short and long answers share QuestionTextUI. The limit is stored as a string: "100" for
        // short answers and "5000" for long answers.
        QuestionType.QUESTION_TYPE_SHORT_ANSWER,
        QuestionType.QUESTION_TYPE_LONG_ANSWER -> QuestionUI.QuestionTextUI(
            id = question.id,
            type = question.type,
            title = question.title,
            description = question.description,
            textAnswer = "",
            points = question.points,
            requiredAnswer = question.requiredAnswer,
            position = question.position,
            charLimit = if (question.type == QuestionType.QUESTION_TYPE_SHORT_ANSWER) "100" else "5000"
        )
        QuestionType.QUESTION_TYPE_SINGLE_CHOICE,
        QuestionType.QUESTION_TYPE_MULTIPLE_CHOICE -> QuestionUI.QuestionChoiceUI(
            id = question.id,
            type = question.type,
            title = question.title,
            description = question.description,
            points = question.points,
            requiredAnswer = question.requiredAnswer,
            position = question.position,
            choices = question.choices.map {
                // Each choice keeps its own questionId from the source, and ChoiceClickListener
                // matches that value against the question's id.
                AnswerChoiceUI(
                    id = it.id,
                    questionId = it.questionId,
                    title = it.title,
                    isSelected = false
                )
            }
        )
    }
}
