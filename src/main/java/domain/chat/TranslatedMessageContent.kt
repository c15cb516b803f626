/*
 * Pairs a message id with its translated content; both fields are required.
 */
package domain.chat

data class TranslatedMessageContent(val messageId: String, val content: String)
