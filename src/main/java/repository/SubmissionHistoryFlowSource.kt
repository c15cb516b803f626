/*
 * A network-only resource for the history of one submission. fetchFromNetwork calls the submission
 * histories endpoint, and fromCloud maps the DTO into domain objects, filling missing strings and
 * lists with empty values. Status, action and grade are each resolved by their type's from()
 * function from the raw field. fromDisk only turns a null into an empty SubmissionHistories.
 */
package repository

import app.feedback.AttachmentDTO
import app.feedback.SubmissionHistoriesDTO
import app.submission.model.SubmissionAttachmentsInfo
import app.submission.model.SubmissionGrade
import app.submission.model.SubmissionStatus
import com.branelor.attachments.provider.domain.Attachment
import network.NetworkOnlyResource
import retrofit2.Response
import submissions.SubmissionHistories
import submissions.SubmissionHistory
import submissions.SubmissionHistoryDetails

/** Loads the history of one submission; missing fields become empty values. */
class SubmissionHistoryFlowSource(
    val repository: SubmitAssignmentRepository,
    val submissionId: String
) : NetworkOnlyResource<SubmissionHistories, SubmissionHistoriesDTO>() {

    /**
     * Uses the repository's api with the id exactly as given, so an empty id is sent unchanged.
     */
    override suspend fun fetchFromNetwork(): Response<SubmissionHistoriesDTO> =
        repository.api.fetchSubmissionHistories(submissionId)

    /**
     * A null history list gives an empty items list, not an error.
     */
    override fun fromCloud(cloud: SubmissionHistoriesDTO): SubmissionHistories = SubmissionHistories(
        submissionId = cloud.submissionId.orEmpty(),
        items = cloud.submissionHistories.orEmpty().map { history ->
            val message = history.message
            // A history with no message still gets details: empty strings, no attachments, and
            // from(null) for both action and grade.
            SubmissionHistory(
                id = history.id.orEmpty(),
                status = SubmissionStatus.from(history.historyType),
                details = SubmissionHistoryDetails(
                    action = SubmissionAttachmentsInfo.from(message?.action),
                    attachments = message?.attachments.orEmpty().map { it.toAttachment() },
                    author = message?.author.orEmpty(),
                    content = message?.content.orEmpty(),
                    feedback = message?.feedback.orEmpty(),
                    grade = SubmissionGrade.from(message?.status)
                ),
                createdAt = history.createdAt.orEmpty()
            )
        }
    )

    override fun fromDisk(disk: SubmissionHistories?): SubmissionHistories = disk ?: SubmissionHistories()

    /**
     * isFlagged is passed through unchanged, unlike the string fields, which default to empty.
     */
    private fun AttachmentDTO.toAttachment() = Attachment(
        id = id.orEmpty(),
        public_url = url.orEmpty(),
        fileName = fileName.orEmpty(),
        mime_type = mimeType.orEmpty(),
        alt_text = altText.orEmpty(),
        isFlagged = isFlagged
    )
}
