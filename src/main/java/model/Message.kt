package model

import com.google.gson.JsonParser

/**
 * One frame received on a subscription socket. [content] is the frame's whole text, [payload]
 * the text of its "payload" member when it has one.
 */
data class Message(
    val type: MessageType,
    val id: String? = null,
    val payload: String? = null,
    val content: String = ""
) {
    enum class MessageType {
        WELCOME,
        MESSAGE,
        PING,
        CONFIRMATION,
        ERROR,
        COMPLETE
    }

    companion object {
        /**
         * Reads a frame's "type": "welcome" greets, "connection_ack" and "start_ack" confirm,
         * "ka", "ping" and "pong" keep the connection alive, "data" and "next" (or a frame with a
         * "data" member and no type) carry a message. Returns null for text that is not a JSON
         * object or has another type.
         */
        fun parse(text: String): Message? {
            // Malformed text throws from JsonParser; the catch turns that into a null result, as
            // do JSON arrays and primitives.
            val json = try {
                JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
            } catch (e: RuntimeException) {
                null
            } ?: return null
            // A type that is an object, an array or JSON null counts as absent; a number becomes
            // its text.
            val typeName = json.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            val type = when (typeName) {
                "welcome" -> MessageType.WELCOME
                "connection_ack", "start_ack" -> MessageType.CONFIRMATION
                "ka", "ping", "pong" -> MessageType.PING
                "data", "next" -> MessageType.MESSAGE
                "error", "connection_error" -> MessageType.ERROR
                "complete" -> MessageType.COMPLETE
                // Without a type, only a frame with a data member is kept, as a MESSAGE.
                null -> if (json.has("data")) MessageType.MESSAGE else return null
                else -> return null
            }
            // payload holds the member's JSON text, so a string payload keeps its quotes; a
            // numeric id becomes its text.
            return Message(
                type = type,
                id = json.get("id")?.takeIf { it.isJsonPrimitive }?.asString,
                payload = json.get("payload")?.toString(),
                content = text
            )
        }
    }
}
