/*
 * Carries one choice id to submit, and compares and hashes by that id alone, so two instances with
 * the same id are interchangeable.
 */
package app.survey.models

data class SubmitAnswer(
    val choiceId: String
) {
    override fun toString(): String {
        return "SubmitAnswer(choiceId=$choiceId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitAnswer) return false
        return choiceId == other.choiceId
    }

    override fun hashCode(): Int {
        return choiceId.hashCode()
    }
}
