package app.submission

/** What a student turns in: the submission, the ids of its attachments and the response text. */
data class AssignmentSubmission(
    val submissionId: String,
    val attachmentIds: List<String>,
    val response: String
)
