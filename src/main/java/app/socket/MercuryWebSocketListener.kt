package app.socket

import bs.l_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import lt.e0_2
import lt.j0_2
import lt.x_2
import lt.z_2
import model.ConnectionState
import model.Message
import model.MessageEvent
import yt.d_2
import zt.j_2
import util.BooleanUtils
import zs.p_2
import com.branelor.api.provider.socket.SocketAbortedException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MercuryWebSocketListener(
    private val scope: CoroutineScope,
    private val commands: List<String>,
    private val socketOkHttpClient: x_2,
    private val url: String
) : l_2() {
    private var reconnectJob: Job? = null
    private var webSocket: j0_2

    init {
        val request = z_2.a_2()
            .i(url)
            .b()
        webSocket = socketOkHttpClient.c(
            request,
            this
        )
    }

    /**
     * With room for 10 events, send suspends once the queue is full, so each frame's coroutine
     * waits for the consumer instead of dropping events.
     */
    private val messageQueue =
        Channel<MessageEvent>(capacity = 10)
    private val state = MutableStateFlow(ConnectionState.CONNECTING)
    private val currentMessage: MutableStateFlow<Message?> = MutableStateFlow(null)

    override fun q(webSocket: j0_2, text: String) {
        scope.launch {
            processMessage(webSocket, text)
        }
    }

    override fun r(webSocket: j0_2, bytes: j_2) {
        scope.launch {
            // Binary frames go through the same parsing as text, using bytes.toString().
            processMessage(webSocket, bytes.toString())
        }
    }

    private suspend fun processMessage(
        webSocket: j0_2,
        msg: String
    ) {
        val message = Message.parse(msg)
        when (message?.type) {
            Message.MessageType.WELCOME -> {
                // Each command is checked by its index. When p_2.l0 fails for "query",
                // shouldSendWithoutQuery is tried first, and if it is false, shouldSendCommand
                // decides. The list that mapIndexed builds is discarded.
                commands.mapIndexed { index, command ->
                    if (!p_2.l0(url, "query", false) && BooleanUtils.shouldSendWithoutQuery(index)) {
                        webSocket.b(command)
                    } else if (BooleanUtils.shouldSendCommand(index)) {
                        webSocket.b(command)
                    } else {
                        Unit
                    }
                }
            }

            Message.MessageType.MESSAGE -> {
                // Once the queue is closed, incoming messages are dropped instead of throwing on
                // send.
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
                    // The watcher checks every 3 s, but only while the state is OPEN. Once the
                    // state leaves OPEN, the loop ends without reconnecting.
                    while (state.value == ConnectionState.OPEN) {
                        val currentSocketMessage = currentMessage.value
                        if (currentSocketMessage != null) {
                            // previousMessage starts as null, so the first ping seen is only
                            // recorded. A reconnect needs the same ping id at two checks in a row,
                            // meaning at least 3 s without a new ping.
                            if (previousMessage?.id == currentSocketMessage.id) {
                                messageQueue.send(MessageEvent(error = SocketAbortedException()))
                                webSocket.close(1000, "Connection closed")
                                val request = z_2.a_2()
                                    .i(url)
                                    .b()
                                // The new socket reuses this listener, so its callbacks update the
                                // same queue and state flows.
                                this@MercuryWebSocketListener.webSocket = socketOkHttpClient.c(
                                    request,
                                    this@MercuryWebSocketListener
                                )
                            } else {
                                previousMessage = currentSocketMessage
                            }
                        }
                        delay(3000L)
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun l(webSocket: j0_2, reason: String) {
        scope.launch {
            scope.launch {
                state.value = ConnectionState.CLOSED
            }
            // Cancelling the watcher first stops it from reconnecting a socket that is already
            // closing.
            reconnectJob?.cancel()
            if (!messageQueue.isClosedForSend) {
                messageQueue.send(MessageEvent(error = SocketAbortedException()))
                // Clearing the last ping means a later watcher does not compare against a ping
                // from this connection.
                currentMessage.value = null
                webSocket.close(1000, null)
            }
        }
    }

    override fun m(webSocket: j0_2, code: Int, reason: String) {
        scope.launch {
            state.value = ConnectionState.CLOSING
        }
        super.m(webSocket, code, reason)
    }

    override fun n(webSocket: j0_2, t: Throwable) {
        scope.launch {
            messageQueue.send(MessageEvent(error = t))
        }
    }

    override fun s(webSocket: d_2, response: e0_2) {
        scope.launch {
            state.value = ConnectionState.OPEN
        }
        super.s(webSocket, response)
        if (p_2.l0(url, "query", false)) {
            // Query URLs get all commands at once on open
            webSocket.b(bq.x_2.u0(commands))
        }
    }
}
