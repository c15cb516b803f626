/*
 * Holds one survey question with its choices, and compares and hashes by every field, so two
 * copies with the same content are equal and behave alike as set or map keys.
 */
package app.survey.models

data class Question(
    val type: QuestionType,
    val id: String,
    val title: String,
    val description: String,
    val position: String,
    val points: String,
    val choices: List<QuestionChoice>,
    val requiredAnswer: Boolean
) {
    /**
     * Folds each field in with the usual multiply-by-31 step, with the flag counting as 1 or 0. It
     * uses the same fields as equals, so equal questions always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + points.hashCode()
        result = 31 * result + (if (requiredAnswer) 1 else 0)
        result = 31 * result + choices.hashCode()
        return result
    }

    override fun toString(): String {
        return "Question(id=$id, type=$type, title=$title, description=$description, position=$position, points=$points, requiredAnswer=$requiredAnswer, choices=$choices)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Question) return false
        // Choices are compared element by element in order, so the same choices in another order
        // make the questions unequal. Position and points are compared as text.
        return id == other.id &&
                type == other.type &&
                title == other.title &&
                description == other.description &&
                position == other.position &&
                points == other.points &&
                requiredAnswer == other.requiredAnswer &&
                choices == other.choices
    }
}
