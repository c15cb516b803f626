package app.realtime

import app.socket.RealtimeWebSocketClient
import app.socket.RealtimeWebSocketListener
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class RealtimeSocketFactory(
  val url: String,
  val socketOkHttpClient: OkHttpClient
) {

  fun createConnection(
    scope: CoroutineScope,
  ) =
    RealtimeWebSocketClient(
      RealtimeWebSocketListener(
        scope,
        kl.b_2.G(""),
        socketOkHttpClient,
        url
          .replace("https", "wss")
          .replace("appsync-api", "appsync-realtime-api")
      )
    )
}
