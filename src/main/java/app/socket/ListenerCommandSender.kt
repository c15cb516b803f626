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

    private val commandChannel: Channel<MessageEvent> = listener.commandChannel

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
