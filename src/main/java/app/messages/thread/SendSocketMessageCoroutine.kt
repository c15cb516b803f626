/*
 * Builds an outgoing chat message from the composer's text, its attachments and the current user.
 * It stores the message through the repository, hands it to the view model to be sent, and then
 * empties both attachment lists. Each call generates a fresh delivery id. The creation time is the
 * current instant, formatted as an ISO UTC string.
 */
package app.messages.thread

import app.chat.messagethread.ObjectIdGenerator
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import app.attachments.model.AttachmentUiModel
import app.ui.AppUtils
import chat.threads.model.ChatParticipant
import java.util.Calendar
import java.util.TimeZone

internal class SendSocketMessageCoroutine(
    private val viewModel: MessagesThreadViewModel,
    private val content: String,
) {
    suspend operator fun invoke() {
        // A send made while a thread is being created moves the mode to ExistingThread; other
        // modes are left as they are.
        if (viewModel.threadModeLive.value == MessagesThreadViewModel.ThreadMode.CreatingThread) {
            viewModel.threadMode.value = MessagesThreadViewModel.ThreadMode.ExistingThread
        }

        val deliveryId = ObjectIdGenerator.newObjectId()
        val threadId = viewModel.selectedThread.value?.id ?: ""

        // Items already attached come first, then newly selected ones. Null lists count as empty,
        // and duplicates are kept.
        val attachments = mutableListOf<AttachmentUiModel>().apply {
            addAll(viewModel.attachmentsLive.value ?: emptyList())
            addAll(viewModel.selectedAttachmentsLive.value ?: emptyList())
        }

        val messageAttachments = attachments.map { attachment ->
            MessageAttachment(
                id = attachment.id,
                fileName = attachment.fileName,
                mimeType = attachment.mimeType,
                url = attachment.url,
                isFlagged = attachment.isFlagged,
            )
        }

        val currentDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
        val createdAt = AppUtils.toIsoUtcString(currentDate)

        val sender = viewModel.currentUser.run {
            ChatParticipant(
                id = id,
                userId = userId,
                firstName = firstName,
                lastName = lastName,
                avatarUrl = avatar,
                email = email
            )
        }

        val draft = Message(
            deliveryId = deliveryId,
            content = content,
            chatThreadId = threadId,
            createdAt = createdAt,
            createdBy = sender,
            messageAttachments = messageAttachments,
            status = 1
        )
        viewModel.repository.insertMessage(draft)
        viewModel.sendMessage(draft)
        // The lists are cleared only after the draft is built. Because map made messageAttachments
        // a separate list, the draft keeps its attachments.
        viewModel.attachments.value = emptyList()
        viewModel.selectedAttachments.value = emptyList()

    }

}
