/*
 * Bundles a submission with its answers, both empty by default. Two containers are equal only when
 * their statuses match and their answer lists match element by element in order.
 */
package app.survey.models

data class SubmissionContainer(
    val submission: Submission = Submission(),
    val answers: List<SubmissionAnswer> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmissionContainer) return false
        return submission == other.submission && answers == other.answers
    }

    override fun hashCode(): Int {
        return 31 * submission.hashCode() + answers.hashCode()
    }

    override fun toString(): String {
        return "SubmissionContainer(submission=$submission, answers=$answers)"
    }
}
