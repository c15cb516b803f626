/*
 * Holds one submitted answer, either as free text or as chosen options; both default to empty.
 */
package app.survey.models

data class SubmitQuestion(
    val questionId: String,
    val type: QuestionType,
    val answerText: String = "",
    val choices: List<SubmitAnswer> = emptyList(),
)
