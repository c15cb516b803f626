/*
 * Carries two counts, the answered questions and the total questions.
 */
package app.questions.ui

data class SubmitDialogInfo(
    val answeredQuestionsCount: Int, val totalQuestionCount: Int
)
