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

    private var listener: MercuryWebSocketListener? = listener

    var sequence = 1

    private val commandChannel: Channel<MessageEvent> = listener.messageQueue


    fun send(messageCommand: String) {
        DebugLogger.debug("Create Socket Command: $messageCommand")
        // Uses the listener's current socket. A null listener or socket drops the command without
        // error.
        listener?.let { l ->
            l.webSocket?.send(messageCommand)
        }
    }

}
