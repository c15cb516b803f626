/*
 * Submission states in declared order: unspecified, created, submitted, resubmitted, reviewed,
 * graded, published and done.
 */
package app.stream.model

enum class SubmissionStatus {
    SUBMISSION_STATUS_UNSPECIFIED,
    SUBMISSION_STATUS_CREATED,
    SUBMISSION_STATUS_SUBMITTED,
    SUBMISSION_STATUS_RESUBMITTED,
    SUBMISSION_STATUS_REVIEWED,
    SUBMISSION_STATUS_GRADED,
    SUBMISSION_STATUS_PUBLISHED,
    SUBMISSION_STATUS_DONE
}
