/*
 * Builds a ChatChannel for a caller's scope and payload, pairing it with a newly constructed
 * MercuryWebSocketListener that uses the factory's url and OkHttpClient.
 */
package app.socket

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * Creates ChatChannel instances backed by a new MercuryWebSocketListener
 */
class ChannelFactory(
        private val url: String,
        private val socketClient: OkHttpClient
) {
    fun create(
            scope: CoroutineScope,
            payload: List<String>
        ): ChatChannel {

        val webSocketListener = MercuryWebSocketListener(scope, payload, socketClient, url)

        return ChatChannel(webSocketListener)
    }
}
