/*
 * Message delivery kinds: the default kind and broadcast to the thread.
 */
package domain.chat

enum class MessageType {
    MESSAGE_TYPE_DEFAULT,
    MESSAGE_TYPE_BROADCAST
}
