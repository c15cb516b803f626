package app.assignment

import base.Pagination
import com.branelor.attachments.provider.domain.Attachment
import extensions.orFalse
import dto.AttachmentResponse

class AttachmentMapper : Pagination() {

    companion object {
        // Maps response attachments to domain attachments; a null list yields an empty list.
        fun List<AttachmentResponse>?.toAttachments(): List<Attachment> {
            // The safe call makes a null receiver fall through to the elvis and return an empty
            // list. Each null field becomes an empty string and a null premium becomes false.
            return this?.map {
                Attachment(
                    id = it.id ?: String(),
                    fileName = it.fileName ?: String(),
                    type = it.type ?: String(),
                    url = it.url ?: String(),
                    content = it.content ?: String(),
                    premium = it.premium.orFalse()
                )
            }?.toList() ?: listOf()
        }
    }
}
