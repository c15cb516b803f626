package app.socket

import kotlinx.coroutines.channels.Channel
import logging.DebugLogger
import model.MessageEvent

/**
 * wrapper for MercuryWebSocketListener
 * commandChannel - recieve messages websocker message as queue
 */
class ChatChannel constructor(
    listener: MercuryWebSocketListener
) {

    /**
     * The socket behind this channel; cleared when the last subscriber leaves.
     */
    var connection: MercuryWebSocketListener? = listener

    var sequence = 1

    /**
     * How many screens listen to this channel.
     */
    var subscriberCount = 1

    /**
     * The frames and errors the socket receives, in order.
     */
    val incoming: Channel<MessageEvent> = listener.messageQueue


    fun send(messageCommand: String) {
        DebugLogger.debug("Create Socket Command: $messageCommand")
        // Uses the listener's current socket. A null listener or socket drops the command without
        // error.
        connection?.let { l ->
            l.webSocket?.send(messageCommand)
        }
    }

}
