/*
 * Converts a possibly null attachment creation response into an Attachment whose fields are never
 * null.
 */
package data.attachments

import com.branelor.attachments.provider.domain.Attachment
import attachment.dto.CreateAttachmentResponse
import extensions.orFalse

object AttachmentMapper {

    /**
     * A null response, or a null field, yields an empty string, and isFlagged becomes false.
     */
    fun toAttachment(
        data: CreateAttachmentResponse?
    ): Attachment {
        return Attachment(
            presigned_url = data?.presigned_url.orEmpty(),
            fileName = data?.file_name.orEmpty(),
            mime_type = data?.mime_type.orEmpty(),
            id = data?.id.orEmpty(),
            public_url = data?.public_url.orEmpty(),
            isFlagged = data?.isFlagged.orFalse(),
        )
    }
}
