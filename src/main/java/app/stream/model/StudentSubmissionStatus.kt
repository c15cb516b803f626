/*
 * Student submission states: unspecified, created, started, turned in, graded and published.
 */
package app.stream.model

enum class StudentSubmissionStatus {
    SUBMISSION_STATUS_UNSPECIFIED, SUBMISSION_STATUS_CREATED, SUBMISSION_STATUS_STARTED, SUBMISSION_STATUS_TURNED_IN, SUBMISSION_STATUS_GRADED, SUBMISSION_STATUS_PUBLISHED
}
