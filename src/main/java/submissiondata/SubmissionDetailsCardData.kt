package submissiondata

/**
 * What a submission card shows: the assignment title, the submission status and the feedback.
 */
data class SubmissionDetailsCardData(
    val title: String = "",
    val status: String = "",
    val feedback: String = ""
)
