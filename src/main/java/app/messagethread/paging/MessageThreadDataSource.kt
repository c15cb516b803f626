/*
 * Pages a chat thread's attachments from the repository using server page tokens. Each page's
 * messages are flattened into attachment UI models stamped with their message's creation time.
 */
package app.messagethread.paging

import app.messages.thread.ThreadMappers
import app.chat.messagethread.MessagesThreadRepository
import app.pagination.TokenBaseListDataSource
import domain.chat.ChatThreadMessagesList
import kotlinx.coroutines.flow.Flow
import app.attachments.model.AttachmentUiModel
import feature.flags.UiState

class MessageThreadDataSource(
    private val repository: MessagesThreadRepository,
    private val mapper: ThreadMappers,
    private val chatThreadId: String?,
) : TokenBaseListDataSource<AttachmentUiModel, ChatThreadMessagesList?>() {

    override fun fetchPage(pageSize: Int, pageToken: String): Flow<UiState<ChatThreadMessagesList?>> {
        // A blank token, such as the empty string getNextToken returns, is passed on as null.
        val nPage = if (pageToken.isBlank()) null else pageToken
        return repository.getChatThreadAttachments(chatThreadId, nPage)
    }

    override fun toItems(item: ChatThreadMessagesList?): List<AttachmentUiModel> = (item?.messages?.map {
            it.messageAttachments.map { attachment -> mapper.toAttachmentUIWithDate(attachment, it.createdAt) }
        } ?: listOf()).flatten()

    override fun getNextToken(item: ChatThreadMessagesList?): String = item?.nextPageToken ?: ""

    /**
     * This counts attachments, not messages. For example, two messages with 3 and 0 attachments
     * give 3, and a null page gives 0.
     */
    override fun getTotalCount(item: ChatThreadMessagesList?): Int {
        return item?.messages?.flatMap {
            it.messageAttachments
        }?.size ?: 0
    }
}
