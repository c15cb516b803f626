/*
 * Lists the states a submission can be in, from unspecified through published.
 */
package app.survey.models

enum class SubmissionStatus {
    SUBMISSION_STATUS_UNSPECIFIED,
    SUBMISSION_STATUS_CREATED,
    SUBMISSION_STATUS_STARTED,
    SUBMISSION_STATUS_TURNED_IN,
    SUBMISSION_STATUS_GRADED,
    SUBMISSION_STATUS_PUBLISHED
}
