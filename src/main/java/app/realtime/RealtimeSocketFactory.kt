/*
 * Each createConnection call wraps a new SocketListener in a ListenerCommandSender; its URL is url
 * with https changed to wss and appsync-api changed to appsync-realtime-api.
 */
package app.realtime

import app.socket.ListenerCommandSender
import app.socket.SocketListener
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class RealtimeSocketFactory(
  val url: String,
  val socketOkHttpClient: OkHttpClient
) {

  fun createConnection(
    scope: CoroutineScope,
  ) =
    ListenerCommandSender(
      SocketListener(
        scope,
        listOf(""),
        socketOkHttpClient,
        url
          .replace("https", "wss")
          .replace("appsync-api", "appsync-realtime-api")
      )
    )
}
