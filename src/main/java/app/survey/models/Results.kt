/*
 * Groups per-question results under one assessment id. The defaults allow an empty instance, and
 * equality and hashing cover both fields, with the list compared in order.
 */
package app.survey.models

data class Results(
    val assessmentId: String = "",
    val questionResults: List<QuestionResult> = emptyList()
) {
    override fun hashCode(): Int {
        return 31 * assessmentId.hashCode() + questionResults.hashCode()
    }

    override fun toString(): String {
        return "Results(assessmentId=$assessmentId, questionResults=$questionResults)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Results) return false
        return assessmentId == other.assessmentId && questionResults == other.questionResults
    }
}
