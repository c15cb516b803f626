/*
 * Describes one choice of a question, with the id of the question it belongs to and a flag for
 * whether it is a correct answer.
 */
package app.survey.models

data class QuestionChoice(
    val id: String,
    val title: String,
    val questionId: String,
    val isCorrectAnswer: Boolean
) {
    /**
     * Hashes the same four fields that equals compares, so equal choices hash alike. A change to
     * either method needs the same change in the other.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + questionId.hashCode()
        result = 31 * result + (if (isCorrectAnswer) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "QuestionChoice(id=$id, title=$title, questionId=$questionId, isCorrectAnswer=$isCorrectAnswer)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestionChoice) return false
        return id == other.id &&
                title == other.title &&
                questionId == other.questionId &&
                isCorrectAnswer == other.isCorrectAnswer
    }
}
