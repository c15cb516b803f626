/*
 * Wraps a submission's status, which is unspecified when none is given, and compares and hashes by
 * that status alone.
 */
package app.survey.models

data class Submission(
    val status: SubmissionStatus = SubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED
) {
    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return "Submission(status=$status)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Submission) return false
        return status == other.status
    }
}
