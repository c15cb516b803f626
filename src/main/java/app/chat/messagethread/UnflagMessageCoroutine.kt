/*
 * Wraps the unflag call in a flow that emits its getResource result once per collection.
 */
package app.chat.messagethread

import app.network2.getResource
import kotlinx.coroutines.flow.flow

fun MessagesThreadRepository.unflagMessageCoroutine(
    messageId: String
) = flow {
    emit(getResource {
        val response = unflagMessageMercuryCoroutine(messageId)
        response
    })
}
