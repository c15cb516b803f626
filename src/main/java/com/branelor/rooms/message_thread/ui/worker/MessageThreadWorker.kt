/*
 * Sends one stored message, found by the id in the work input, and waits up to 10 seconds for the
 * same message to come back on the repository's latest-message stream. The message's status is
 * handled, the send flow is drained, and the message is stored before waiting. The returned copy
 * is then stored and the work succeeds. Any exception inside the try block stores the message with
 * status 2 and fails the work.
 */
package com.branelor.rooms.message_thread.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.branelor.chat.message_thread.provider.domain.models.Message
import locale.AppLocale
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeout
import app.chat.messagethread.MessagesThreadRepository

class MessageThreadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    init {
        // Runs in the constructor so the lateinit repository below is set before doWork reads it.
        AppLocale.inject(context, this)
    }

    override suspend fun doWork(): Result = coroutineScope {
        // A missing or non-String "message_id" falls back to an empty string.
        val messageId =
            inputData.keyValueMap["message_id"] as? String ?: ""

        val messageObject = messageThreadRepository.getMessageById(messageId)
        try {
            messageThreadRepository.handleMessageStatus(messageObject)
            // collect() discards the emitted values but suspends until the send flow completes.
            messageThreadRepository.sendMessage(messageObject).collect()

            messageThreadRepository.insertMessage(messageObject)

            // Wait for the matching message to come back, store it and report success.
            withTimeout(10000L) {
                // first() stops at the first non-null message with the same deliveryId. If none
                // arrives within 10000 ms, withTimeout throws TimeoutCancellationException, an
                // Exception, which the catch below handles.
                messageThreadRepository.latestMessageFlow.filterNotNull().filter { messageApi ->
                    messageApi.deliveryId == messageObject.deliveryId
                }.onEach { messageApi ->
                    messageThreadRepository.insertMessage(
                        Message(
                            id = messageApi.id,
                            deliveryId = messageApi.deliveryId,
                            chatThreadId = messageApi.chatThreadId,
                            createdAt = messageApi.createdAt,
                            createdBy = messageApi.createdBy,
                            association = messageApi.association,
                            messageAttachments = messageApi.messageAttachments,
                            content = messageApi.content,
                            readReceipts = messageApi.readReceipts,
                            status = messageApi.status,
                            isFlagged = messageApi.isFlagged
                        )
                    )
                }
                    .map {
                        Result.success()
                    }.first()
            }
        } catch (e: Exception) {
            // The copy keeps every field except status.
            val message = messageObject.copy(status = 2)
            messageThreadRepository.handleMessageStatus(message)
            messageThreadRepository.insertMessage(message)
            Result.failure()
        }

    }

    @Inject
    lateinit var messageThreadRepository: MessagesThreadRepository

}
