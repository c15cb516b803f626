/*
 * Models one graded question result for display as a closed set of two shapes, a text answer or a
 * choice answer. Both shapes share the question id, type, points given and maximum points through
 * the abstract members. Callers can therefore total or compare scores without checking the shape,
 * while a `when` over the sealed class must handle both.
 */
package app.assessment

import app.survey.models.QuestionType

sealed class QuestionResultUI {
    abstract val maxPoints: Int
    abstract val pointsGiven: Int
    abstract val questionId: String
    abstract val type: QuestionType

    data class TextQuestionResultUI(
        override val questionId: String,
        override val type: QuestionType,
        override val pointsGiven: Int,
        override val maxPoints: Int,

        val title: String,
        val description: String,
        val reviewer: TeacherUI,
        val feedback: String,
        val autoGraded: Boolean,
        val resultType: ResultType,
        val answerText: String,
    ): QuestionResultUI()


    /**
     * Keeps the correct and the selected choices in separate lists, so a screen can show which
     * picks matched.
     */
    data class ChoiceQuestionResultUI(
        override val questionId: String,
        override val type: QuestionType,
        override val pointsGiven: Int,
        override val maxPoints: Int,

        val title: String,
        val description: String,
        val reviewer: TeacherUI,
        val feedback: String,
        val autoGraded: Boolean,
        val resultType: ResultType,

        val correctChoices: List<QuestionChoiceUI>,
        val selectedChoices: List<QuestionChoiceUI>,
    ): QuestionResultUI()
}
