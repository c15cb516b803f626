/*
 * Builds attachment data sources for the thread held in chatThreadId, which is read each time a
 * source is created, so assign it first.
 */
package app.messagethread.paging

import app.chat.messagethread.MessagesThreadRepository
import app.messages.thread.ThreadMappers
import app.pagination.ListDataSourceFactory

class MessageThreadDataSourceFactory(
    private val repository: MessagesThreadRepository,
    private val mapper: ThreadMappers
) : ListDataSourceFactory<Any>(1) {

    var chatThreadId: String? = null

    override fun createSecondaryDataSource() =
        MessageThreadDataSource(repository, mapper, chatThreadId)
}
