package app.submission.model

/**
 * The action of a submission history message; the ordinals are what the history list reads.
 */
enum class SubmissionAttachmentsInfo {
    /**
     * Keep this order. Inserting or moving an entry shifts the ordinals of every entry after it.
     */
    ACTION_UNSPECIFIED,
    CREATED,
    SUBMITTED,
    RESUBMITTED,
    MARK_REVIEW_SUBMISSION_CONTENT,
    SAVED_GRADE,
    PUBLISHED,
    MARK_AS_DONE,
    EDITED_ASSIGNMENT;

    /**
     * from matches the exact, case-sensitive constant name.
     */
    companion object {
        /** An unknown or missing name gives ACTION_UNSPECIFIED. */
        fun from(name: String?) = values().firstOrNull { it.name == name } ?: ACTION_UNSPECIFIED
    }
}
