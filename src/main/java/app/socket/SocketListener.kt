/*
 * Opens a websocket to the configured url on construction and serves as its OkHttp listener,
 * mirroring frames and lifecycle events to Stetho's network reporter. Parsed frames drive the
 * flow: a WELCOME sends the command list, MESSAGE frames and failures reach consumers through
 * commandChannel, and PINGs are stored in lastPing. After a CONFIRMATION, a watchdog checks
 * lastPing every 3 seconds while stateFlow is OPEN. When no new ping has arrived since the last
 * check, it reports an abort and reconnects through this same listener.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.facebook.stetho.inspector.network.NetworkEventReporter
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl
import com.facebook.stetho.inspector.network.SimpleBinaryInspectorWebSocketFrame
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.DebugLogger
import model.ConnectionState
import model.Message
import model.MessageEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class SocketListener(
    private val scope: CoroutineScope,
    private val commands: List<String>,
    private val socketClient: OkHttpClient,
    private val url: String
) : WebSocketListener() {

    val reporter: NetworkEventReporter = NetworkEventReporterImpl.get()
    /**
     * One id tags every reported frame, so the inspector groups this listener's traffic, including
     * traffic sent after a reconnect.
     */
    val requestId: String = reporter.nextRequestId()

    var webSocket: WebSocket? = socketClient.newWebSocket(buildRequest(), this)

    /**
     * Holds up to 10 undelivered events; any further send suspends until a consumer receives one.
     */
    val commandChannel = Channel<MessageEvent>(10)
    val stateFlow = MutableStateFlow(ConnectionState.CONNECTING)
    private val lastPing = MutableStateFlow<Message?>(null)
    private var verifyPingJob: Job? = null

    private fun buildRequest(): Request {
        // Replaces every occurrence of http, so an https scheme becomes wss; the suffix is
        // appended with no separator, so a base ending in a slash yields a /query path.
        var socketUrl = url.replace("http", "ws")
        // URLs without a graphql path get the query endpoint appended
        if (!socketUrl.contains("graphql")) {
            socketUrl += "query"
        }
        return Request.Builder().run {
            url(socketUrl)
            build()
        }
    }

    private suspend fun handleMessage(webSocket: WebSocket, text: String) {

        DebugLogger.info(text)

        val message = Message.parse(text)
        when (message?.type) {
            Message.MessageType.WELCOME -> {
                // Sends every command in list order on each WELCOME and reports each one to the
                // inspector; map is used only for its side effects.
                commands.map { command ->
                    reporter.webSocketFrameSent(SimpleTextInspectorWebSocketFrame(requestId, command))
                    webSocket.send(command)
                }
            }
            Message.MessageType.MESSAGE -> {
                // Skips delivery once the channel is closed; otherwise the send suspends while the
                // buffer is full.
                commandChannel.takeIf { !it.isClosedForSend }?.send(MessageEvent(message, null))
            }
            Message.MessageType.PING -> {
                lastPing.value = message
            }
            Message.MessageType.CONFIRMATION -> {
                verifyPingJob = scope.launch {
                    var pastPing : Message? = null
                    while (stateFlow.value == ConnectionState.OPEN) {
                        // Nothing is compared until the first PING arrives. Example: ping A seen
                        // at 0 s becomes pastPing; if no newer ping has replaced A by the 3 s
                        // check, the payloads are equal and the connection is aborted.
                        lastPing.value?.let { ping ->
                            if (pastPing?.payload == ping.payload)
                            {
                                commandChannel.send(MessageEvent(null, SocketAbortedException()))

                                this@SocketListener.webSocket?.close(1000, "Connection closed")
                                // The new socket reports to this same listener, and onClosed then
                                // ignores the old socket because webSocket no longer points at it.
                                this@SocketListener.webSocket = socketClient.newWebSocket(buildRequest(), this@SocketListener)
                                return@launch
                            }
                            else {
                                pastPing = ping
                            }
                        }
                        delay(3000)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        reporter.webSocketFrameReceived(SimpleTextInspectorWebSocketFrame(requestId, text))
        scope.launch {
            handleMessage(webSocket, text)
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        reporter.webSocketFrameReceived(SimpleBinaryInspectorWebSocketFrame(requestId, bytes.toByteArray()))
        scope.launch {
            handleMessage(webSocket, bytes.toString())
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        scope.launch {
            stateFlow.value = ConnectionState.OPEN
        }
        reporter.webSocketCreated(requestId, webSocket.request().url.toString())
        super.onOpen(webSocket, response)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        reporter.webSocketClosed(requestId)
        scope.launch {
            stateFlow.value = ConnectionState.CLOSING
        }
        super.onClosing(webSocket, code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // Drops close events from a socket that the watchdog has already replaced.
        if (webSocket !== this.webSocket) return
        reporter.webSocketClosed(requestId)
        scope.launch {
            scope.launch { stateFlow.value = ConnectionState.CLOSED }
            verifyPingJob?.cancel()
            if (commandChannel.isClosedForReceive)
                return@launch
            commandChannel.send(MessageEvent(null, SocketAbortedException()))
            lastPing.value = null
            webSocket.close(1000, null)
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        reporter.webSocketFrameError(requestId, t.message)
        scope.launch {
            // Failures reach consumers as events with a null message and the throwable; stateFlow
            // is not changed here.
            commandChannel.send(MessageEvent(null, t))
        }
    }

}
