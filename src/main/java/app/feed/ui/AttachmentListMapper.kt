/*
 * Converts domain attachments into UI attachment models one at a time, keeping the input order.
 */
package app.feed.ui

import app.attachments.model.AttachmentMapper
import app.attachments.model.AttachmentUiModel
import com.branelor.attachments.provider.domain.Attachment

class AttachmentListMapper(private val attachmentMapper: AttachmentMapper) {
    fun mapAttachments(attachments: List<Attachment>): ArrayList<AttachmentUiModel> {
        // Capacity matches the input size, so adding never resizes the list; an empty input
        // returns an empty list.
        val list = ArrayList<AttachmentUiModel>(attachments.size)

        attachments.forEach {
            list.add(attachmentMapper.toAttachmentUi(it))
        }

        return list
    }
}
