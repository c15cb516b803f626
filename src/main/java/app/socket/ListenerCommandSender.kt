package app.socket

import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import kotlinx.coroutines.channels.Channel
import logging.DebugLogger
import model.MessageEvent

/**
 * wrapper for SocketListener
 * commandChannel - recieve messages websocker message as queue
 */
class ListenerCommandSender constructor(
    listener: SocketListener
) {

    var listener: SocketListener? = listener

    var sequence = 1

    /**
     * The frames and errors the socket receives, in order.
     */
    val messages: Channel<MessageEvent> = listener.commandChannel

    /**
     * Closes the socket normally; later sends are dropped.
     */
    fun close() {
        listener?.webSocket?.close(1000, null)
        listener = null
    }

    fun send(messageCommand: String) {
        DebugLogger.info(messageCommand)
        // Reads listener.webSocket at send time, so after a reconnect the command goes to the
        // replacement socket. A null listener or socket drops it silently.
        listener?.let { l ->
            l.webSocket?.send(messageCommand)
            l.reporter.webSocketFrameSent(SimpleTextInspectorWebSocketFrame(l.requestId, messageCommand))
        }
    }

}
