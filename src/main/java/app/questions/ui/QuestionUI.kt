/*
 * Models survey questions for display as a sealed pair: free-text questions carry the typed answer
 * and a character limit, and choice questions carry their answer choices. Shared fields such as
 * points and position are kept as strings. Each with-method returns a changed copy and leaves the
 * original untouched, so an update replaces the whole question object.
 */
package app.questions.ui

import app.survey.models.QuestionType

sealed class QuestionUI {
    abstract val id: String
    abstract val description: String
    abstract val points: String
    abstract val type: QuestionType
    abstract val position: String
    abstract val title: String

    data class QuestionTextUI(
        override val id: String, override val type: QuestionType, override val title: String,
        override val description: String, override val points: String, val requiredAnswer: Boolean,
        override val position: String,
        val textAnswer: String,
        val charLimit: String
    ) :
        QuestionUI() {
        fun withTextAnswer(textAnswer: String): QuestionTextUI {
            return this.copy(textAnswer = textAnswer)
        }
    }

    data class QuestionChoiceUI(
        override val id: String, override val type: QuestionType, override val title: String,
        override val description: String, override val points: String,
        val requiredAnswer: Boolean,
        override val position: String,
        val choices: List<AnswerChoiceUI>
    ) : QuestionUI() {
        fun withChoices(choices: List<AnswerChoiceUI>): QuestionChoiceUI {
            return this.copy(choices = choices)
        }
    }
}
