package data.attachments

import com.branelor.attachments.provider.domain.Attachment
import attachment.dto.CreateAttachmentResponse
import extensions.orFalse

object AttachmentMapper {

    /**
     * A null response gives an attachment with every text field empty and not flagged.
     */
    fun toAttachment(
        data: CreateAttachmentResponse?
    ): Attachment {
        return Attachment(
            presignedURL = data?.presignedUrl.orEmpty(),
            name = data?.fileName.orEmpty(),
            mimeType = data?.mimeType.orEmpty(),
            id = data?.id.orEmpty(),
            publicUrl = data?.publicUrl.orEmpty(),
            isFlagged = data?.isFlagged.orFalse(),
        )
    }
}
