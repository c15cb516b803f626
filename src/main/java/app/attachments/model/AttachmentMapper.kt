package app.attachments.model

import com.branelor.attachments.provider.domain.Attachment

/**
 * Size and creation date are not copied, so they keep the empty-string defaults.
 */
object AttachmentMapper {

    /**
     * Maps [Attachment] object to data model [AttachmentUI]
     *
     * @param attachment attachment details
     * @return UI model for the attachment
     */
    fun toAttachmentUi(attachment: Attachment) =
        AttachmentUI(
            id = attachment.id,
            url = attachment.public_url,
            fileName = attachment.fileName,
            mimeType = attachment.mime_type,
            isFlagged = attachment.isFlagged
        )
}
