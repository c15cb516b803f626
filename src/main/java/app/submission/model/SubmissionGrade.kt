package app.submission.model

/**
 * The submission status carried by a submission history message.
 */
enum class SubmissionGrade {
    /**
     * Keep this order, since inserting an entry shifts the ordinals after it.
     */
    ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED,
    ASSIGNMENT_SUBMISSION_STATUS_TURNED_IN,
    ASSIGNMENT_SUBMISSION_STATUS_RETURNED;

    /**
     * The match is exact and case-sensitive, so a lower-case name gives UNSPECIFIED.
     */
    companion object {
        /** An unknown or missing name gives ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED. */
        fun from(name: String?) = values().firstOrNull { it.name == name } ?: ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED
    }
}
