/*
 * Wraps the send call in a cold flow that runs it only when collected and emits its getResource
 * result once.
 */
package app.chat.messagethread

import app.network2.getResource
import com.branelor.chat.message_thread.provider.domain.models.Message
import kotlinx.coroutines.flow.flow

fun MessagesThreadRepository.sendMessageCoroutine(message: Message) = flow {
    emit(getResource {
        val response = sendAttachmentsCoroutine(message)
        response
    })
}
