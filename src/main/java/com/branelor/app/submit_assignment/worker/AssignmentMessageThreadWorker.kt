/*
 * Sends a stored chat message in the background and records how it went. doWork loads the message
 * by the input id, updates its status, sends it and saves it. It then waits up to six seconds for
 * the repository's latest-message flow to emit a message with the same delivery id, saves that one
 * and succeeds. Any exception in this sequence, including the timeout, saves the message with
 * status 2 and fails.
 */
package com.branelor.app.submit_assignment.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.chat.messagethread.MessagesThreadRepository
import locale.AppLocale
import com.branelor.chat.message_thread.provider.domain.models.Message
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeout
import logging.DebugLogger

class AssignmentMessageThreadWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    @Inject
    lateinit var messageThreadRepository: MessagesThreadRepository

    init {
        // Runs in the constructor so the lateinit repository is set before doWork reads it;
        // otherwise the first access would throw.
        AppLocale.inject(context, this)
    }

    override suspend fun doWork(): Result = coroutineScope {
        // A missing id becomes an empty string rather than null. The lookup is outside the try, so
        // if it fails the error escapes doWork without the failed-status update.
        val messageId = inputData.getString("message_id").orEmpty()
        val startingMessage = messageThreadRepository.getMessageById(messageId)
        try {
            messageThreadRepository.handleMessageStatus(startingMessage)
            messageThreadRepository.sendMessage(startingMessage).collect()
            messageThreadRepository.insertMessage(startingMessage)
            // When time runs out, withTimeout throws TimeoutCancellationException, which is an
            // Exception, so the catch below turns it into a failed message. first() stops
            // collecting after the first match.
            withTimeout(6000) {
                // Wait until a message with the same delivery id arrives on the flow
                messageThreadRepository.latestMessageFlow.filterNotNull()
                    .filter { it.deliveryId == startingMessage.deliveryId }
                    .onEach { messagePayLoad: Message ->
                        messageThreadRepository.handleMessageStatus(messagePayLoad)
                        messageThreadRepository.insertMessage(
                            Message(
                                id = messagePayLoad.id,
                                chatThreadId = messagePayLoad.chatThreadId,
                                createdAt = messagePayLoad.createdAt,
                                createdBy = messagePayLoad.createdBy,
                                association = messagePayLoad.association,
                                messageAttachments = messagePayLoad.messageAttachments,
                                content = messagePayLoad.content,
                                readReceipts = messagePayLoad.readReceipts,
                                status = messagePayLoad.status
                            )
                        )
                    }
                    .map { Result.Success() }
                    .first()
            }
        } catch (exception: Exception) {
            DebugLogger.log(exception.message)
            // copy keeps every other field of the original message.
            val failedMessage = startingMessage.copy(status = 2)
            messageThreadRepository.handleMessageStatus(failedMessage)
            messageThreadRepository.insertMessage(failedMessage)
            Result.Failure()
        }
    }
}
