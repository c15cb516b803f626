/*
 * Pairs a question with one answer to it, along with the points, feedback and reviewer. Comparing
 * and hashing cover every field, including the nested question and the reviewer.
 */
package app.survey.models

data class QuestionResult(
    val question: Question,
    val answerText: String,
    val selectedChoices: List<QuestionChoice>,
    val pointsGiven: String,
    val feedback: String,
    val reviewer: Teacher,
    val autoGraded: Boolean
) {
    /**
     * The nested question's hash covers all of its fields and choices, and the reviewer
     * contributes through its own hashCode. A change anywhere inside either one therefore changes
     * this hash.
     */
    override fun hashCode(): Int {
        var result = question.hashCode()
        result = 31 * result + answerText.hashCode()
        result = 31 * result + selectedChoices.hashCode()
        result = 31 * result + pointsGiven.hashCode()
        result = 31 * result + feedback.hashCode()
        result = 31 * result + reviewer.hashCode()
        result = 31 * result + (if (autoGraded) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "QuestionResult(question=$question, answerText=$answerText, selectedChoices=$selectedChoices, pointsGiven=$pointsGiven, feedback=$feedback, reviewer=$reviewer, autoGraded=$autoGraded)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestionResult) return false
        // Equality goes deep: two results for the same answer are unequal if the question's title
        // or choices differ. Selected choices must also match in the same order.
        return question == other.question &&
                answerText == other.answerText &&
                selectedChoices == other.selectedChoices &&
                pointsGiven == other.pointsGiven &&
                feedback == other.feedback &&
                reviewer == other.reviewer &&
                autoGraded == other.autoGraded
    }
}
