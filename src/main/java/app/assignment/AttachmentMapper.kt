/*
 * Converts nullable response attachments into domain Attachment objects through an extension on
 * List<AttachmentResponse>? declared in the companion object.
 */
package app.assignment

import paging.Pagination
import com.branelor.attachments.provider.domain.Attachment
import extensions.orFalse
import dto.AttachmentResponse

class AttachmentMapper : Pagination() {

    companion object {
        // Maps response attachments to domain attachments; a null list yields an empty list.
        fun List<AttachmentResponse>?.toAttachments(): List<Attachment> {
            return this?.map {
                // Null text fields become empty strings; type feeds mime_type, url feeds
                // public_url, content feeds alt_text, and premium passes through orFalse into
                // isFlagged.
                Attachment(
                    id = it.id ?: String(),
                    fileName = it.fileName ?: String(),
                    mime_type = it.type ?: String(),
                    public_url = it.url ?: String(),
                    alt_text = it.content ?: String(),
                    isFlagged = it.premium.orFalse()
                )
            }?.toList() ?: listOf()
        }
    }
}
