/*
 * Opens an OkHttp WebSocket to url, parses each incoming frame into a Message, and forwards
 * messages and errors to consumers through messageQueue. Opening the socket sets state to OPEN.
 * The server's WELCOME triggers sending commands, PING frames record the latest ping, and
 * CONFIRMATION starts a watchdog that compares ping ids every 3 seconds and reopens the socket
 * when they stall. The callbacks and the watchdog share state, currentMessage and webSocket, and
 * each callback hands its work to a coroutine in scope.
 */
package app.socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import model.ConnectionState
import model.Message
import model.MessageEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import com.branelor.api.provider.socket.SocketAbortedException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MercuryWebSocketListener(
    private val scope: CoroutineScope,
    private val commands: List<String>,
    private val socketOkHttpClient: OkHttpClient,
    private val url: String
) : WebSocketListener() {
    private var reconnectJob: Job? = null
    /**
     * Messages and errors share this one channel, with capacity 10; when it is full, send suspends
     * the launching coroutine instead of dropping the event.
     */
    val messageQueue =
        Channel<MessageEvent>(capacity = 10)

    /**
     * The watchdog loop keeps polling only while this is OPEN.
     */
    private val state = MutableStateFlow(ConnectionState.CONNECTING)
    /**
     * Holds the latest PING; the watchdog compares its id between checks, and it is cleared on
     * reconnect and close.
     */
    private val currentMessage: MutableStateFlow<Message?> = MutableStateFlow(null)

    /**
     * The watchdog replaces this value on reconnect, so onClosed can compare identities to ignore
     * close events from older sockets.
     */
    var webSocket: WebSocket?

    init {
        val request = Request.Builder()
            .url(url)
            .build()
        // Passing this as the listener routes callbacks from every socket this object opens,
        // including replacements, to the same instance.
        webSocket = socketOkHttpClient.newWebSocket(
            request,
            this
        )
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        scope.launch {
            processMessage(webSocket, text)
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        scope.launch {
            processMessage(webSocket, bytes.toString())
        }
    }

    private suspend fun processMessage(
        webSocket: WebSocket,
        msg: String
    ) {
        // A null parse result or an unlisted type falls through to the empty else branch, so the
        // frame is ignored.
        val message = Message.parse(msg)
        when (message?.type) {
            Message.MessageType.WELCOME -> {
                // Without "query" in the url every command is sent here; with it the first command
                // already went out on open, so only the later ones are. The list that mapIndexed
                // builds is discarded.
                commands.mapIndexed { index, command ->
                    if (!url.contains("query", false)) {
                        webSocket.send(command)
                    } else if (index > 0) {
                        webSocket.send(command)
                    } else {
                        Unit
                    }
                }
            }

            Message.MessageType.MESSAGE -> {
                // Once the channel is closed, the message is dropped instead of being sent.
                if (!messageQueue.isClosedForSend) {
                    messageQueue.send(MessageEvent(message = message))
                }
            }

            Message.MessageType.PING -> {
                currentMessage.value = message
            }

            Message.MessageType.CONFIRMATION -> {
                // Reconnects whenever the last ping has not changed between two checks
                reconnectJob = scope.launch {
                    var previousMessage: Message? = null
                    while (state.value == ConnectionState.OPEN) {
                        val currentSocketMessage = currentMessage.value
                        if (currentSocketMessage != null) {
                            // Example: one check sees ping id 5 and stores it; if no new ping
                            // arrives, the next check 3 s later sees id 5 again and reconnects. If
                            // id 6 arrives instead, id 6 is stored and the loop continues.
                            if (previousMessage?.id == currentSocketMessage.id) {
                                messageQueue.send(MessageEvent(error = SocketAbortedException()))
                                this@MercuryWebSocketListener.webSocket?.close(1000, "Connection closed")
                                // Clearing both values means pings on the new socket start a fresh
                                // comparison.
                                currentMessage.value = null
                                previousMessage = null
                                val request = Request.Builder()
                                    .url(url)
                                    .build()
                                this@MercuryWebSocketListener.webSocket = socketOkHttpClient.newWebSocket(
                                    request,
                                    this@MercuryWebSocketListener
                                )
                            } else {
                                previousMessage = currentSocketMessage
                            }
                        }
                        // A ping id must stay unchanged across two consecutive checks 3000 ms
                        // apart to trigger a reconnect.
                        delay(3000L)
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        // A replaced socket finishing its close does not affect the current connection.
        if (webSocket !== this.webSocket) return
        scope.launch {
            // The state update runs as its own coroutine, so it is not ordered with the cancel
            // below.
            scope.launch {
                state.value = ConnectionState.CLOSED
            }
            // Stops the watchdog so it does not reopen a connection that has closed.
            reconnectJob?.cancel()
            if (!messageQueue.isClosedForSend) {
                messageQueue.send(MessageEvent(error = SocketAbortedException()))
                currentMessage.value = null
                webSocket.close(1000, null)
            }
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch {
            state.value = ConnectionState.CLOSING
        }
        super.onClosing(webSocket, code, reason)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        scope.launch {
            // The failure is delivered as the error field of a MessageEvent, and this send skips
            // the isClosedForSend check.
            messageQueue.send(MessageEvent(error = t))
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        scope.launch {
            // Setting OPEN here lets the watchdog loop, started later on CONFIRMATION, run.
            state.value = ConnectionState.OPEN
        }
        super.onOpen(webSocket, response)
        if (url.contains("query", false)) {
            // Query URLs get the first command on open, the others once the server greets
            commands.firstOrNull()?.let { webSocket.send(it) }
        }
    }
}
