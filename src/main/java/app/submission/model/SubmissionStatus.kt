package app.submission.model

/**
 * The kind of a submission history event; the ordinals are what the history list reads.
 */
enum class SubmissionStatus {
    /**
     * Keep this order, since inserting an entry shifts the ordinals after it.
     */
    HISTORY_EVENT_UNSPECIFIED,
    HISTORY_EVENT_STATUS_CHANGE,
    HISTORY_EVENT_SUBMISSION,
    HISTORY_EVENT_ASSIGNMENT_EDITED,
    HISTORY_EVENT_SUBMISSION_EDITED;

    /**
     * The match is exact and case-sensitive, so a lower-case name gives UNSPECIFIED.
     */
    companion object {
        /** An unknown or missing name gives HISTORY_EVENT_UNSPECIFIED. */
        fun from(name: String?) = values().firstOrNull { it.name == name } ?: HISTORY_EVENT_UNSPECIFIED
    }
}
