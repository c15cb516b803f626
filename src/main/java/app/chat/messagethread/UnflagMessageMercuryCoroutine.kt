/*
 * Asks the api to remove the flag from the message with this id.
 */
package app.chat.messagethread

suspend fun MessagesThreadRepository.unflagMessageMercuryCoroutine(
    messageId: String
) = api.removeMessageFlag(messageId)
