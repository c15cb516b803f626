package app.messagethread.paging

import app.chat.messagethread.MessagesThreadRepository
import app.messages.thread.ThreadMappers

/**
 * Groups the repository and mapper so both can be passed on as one value.
 */
class MessageThreadDependencies(
    val repository: MessagesThreadRepository,
    val mapper: ThreadMappers,
)
