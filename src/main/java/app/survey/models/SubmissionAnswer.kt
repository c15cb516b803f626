/*
 * Stores one answer to a question as text: the free-text answer, the points given and the
 * feedback, plus the ids of the chosen choices.
 */
package app.survey.models

data class SubmissionAnswer(
    val id: String,
    val questionId: String,
    val answerText: String,
    val pointsGiven: String,
    val feedback: String,
    val choiceIds: List<String>
) {
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + questionId.hashCode()
        result = 31 * result + answerText.hashCode()
        result = 31 * result + choiceIds.hashCode()
        result = 31 * result + pointsGiven.hashCode()
        result = 31 * result + feedback.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubmissionAnswer(id=$id, questionId=$questionId, answerText=$answerText, choiceIds=$choiceIds, pointsGiven=$pointsGiven, feedback=$feedback)"
    }

    /**
     * Equality and hashing cover the same six fields. Choice ids are compared as an ordered list,
     * so the same ids in a different order count as a different answer.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmissionAnswer) return false
        return id == other.id &&
                questionId == other.questionId &&
                answerText == other.answerText &&
                choiceIds == other.choiceIds &&
                pointsGiven == other.pointsGiven &&
                feedback == other.feedback
    }
}
