/*
 * Callbacks that attachment views use to report taps, removals, shares and downloads; the message
 * variant also passes the MessageUI the attachment belongs to.
 */
package app.attachments.ui

import app.attachments.model.AttachmentUiModel
import com.branelor.rooms.message_thread.ui.models.MessageUI

interface AttachmentActionListener {
    fun onAttachmentClick(attachment: AttachmentUiModel)
    fun onMessageAttachmentClick(message: MessageUI, attachment: AttachmentUiModel)
    fun onAttachmentRemove(attachment: AttachmentUiModel)
    fun onAttachmentShare(attachment: AttachmentUiModel)
    fun onAttachmentDownload(attachment: AttachmentUiModel)
}
