/*
 * Converts attachment records field by field between the domain Attachment and AttachmentUiModel
 * in both directions, and builds an AssignmentSubmission request from a UI submission;
 * toAttachmentList runs each element through toAttachmentData.
 */
package app.submitassignment

import app.attachments.model.AttachmentMapper
import app.attachments.Link
import app.attachments.model.AttachmentUiModel
import app.submission.AssignmentSubmission
import app.submission.ui.AssignmentSubmissionUI
import com.branelor.attachments.provider.domain.Attachment
import kotlin.collections.ArrayList

class AssignmentMapper(private val attachmentsDataMapper: AttachmentMapper) {

    /**
     * A null list gives an empty list rather than null, so callers can always iterate, and element
     * order is kept.
     */
    fun toAttachmentList(attachments: List<Attachment>?): ArrayList<AttachmentUiModel> {
        val mutableAttachmentDataList = ArrayList<AttachmentUiModel>()
        attachments?.forEach {
            mutableAttachmentDataList.add(toAttachmentData(it))
        }
        return mutableAttachmentDataList
    }

    /**
     * Only the attachment ids go into the request; names, urls and types are dropped.
     */
    fun toSubmissionRequest(submission: AssignmentSubmissionUI) = AssignmentSubmission(
        submission.submissionId,
        submission.attachments.map { it.id },
        submission.response
    )

    fun toAttachmentData(attachment: Attachment) = AttachmentUiModel(
        attachment.id,
        attachment.fileName,
        attachment.public_url,
        attachment.mime_type,
        isFlagged = attachment.isFlagged
    )


    /**
     * Reverses toAttachmentData: url goes back to public_url and mimeType to mime_type.
     */
    fun toAttachment(attachment: AttachmentUiModel) = Attachment(
        id = attachment.id,
        public_url = attachment.url,
        fileName = attachment.fileName,
        mime_type = attachment.mimeType,
        isFlagged = attachment.isFlagged
    )

    /** A link entry keeps its url in url. */
    fun toLink(attachment: AttachmentUiModel) = Link(attachment.url)
}
