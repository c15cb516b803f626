/*
 * Rewrites each outgoing request before it proceeds: ordinary requests get the user token as the
 * Authorization header, while URLs containing appsync-realtime-api get the graphql-ws subprotocol
 * header plus header and payload query parameters. The realtime check is made on the URL string
 * once per step.
 */
package app.realtime

import android.util.Base64
import app.auth.repository.AuthRepository
import com.branelor.badges.remote.models.SubscriptionHeaderDTO
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response

class RealtimeAuthInterceptor(
  val authRepository: AuthRepository,
) : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val token = authRepository.getUserToken()
    val requestUrl = request.url.toString()
    val requestBuilder = request.newBuilder()
    if (!requestUrl.contains("appsync-realtime-api", false)) {
      requestBuilder.header("Authorization", token)
    } else {
      requestBuilder.header("Sec-WebSocket-Protocol", "graphql-ws")
    }

    val urlBuilder = request.url.newBuilder()
    // The realtime endpoint carries the authorization as an encoded query parameter
    if (requestUrl.contains("appsync-realtime-api", false)) {
      token?.let {
        // The encoded header names the matching non-realtime host, obtained by swapping the
        // realtime part of the host name.
        val appSyncHost = request.url.host.replace("appsync-realtime-api", "appsync-api")
        val jsonHeader = Gson().toJson(
          SubscriptionHeaderDTO(
            appSyncHost,
            it
          )
        )
        // With a null token this block is skipped and no header parameter is added.
        val encodedHeaderString = Base64.encodeToString(
          jsonHeader.toByteArray(Charsets.UTF_8),
          Base64.DEFAULT
        )
        urlBuilder.addQueryParameter("header", encodedHeaderString)
      }
    }
    val updatedUrl =
      urlBuilder.build()
    //Here we updated old url with modified one
    requestBuilder.url(updatedUrl)
    var updatedRequest = requestBuilder.build()


    if (updatedRequest.url.toString().contains("appsync-realtime-api", false)) {
      // The payload is an empty JSON object, Base64-encoded the same way as the header.
      val payload = "{}"
      val encodedPayloadString = Base64.encodeToString(
        payload.toByteArray(Charsets.UTF_8),
        Base64.DEFAULT
      )
      updatedRequest = updatedRequest.newBuilder()
        .url("${updatedRequest.url}&payload=$encodedPayloadString".replace("https", "wss"))
        .build()

    }

    return chain.proceed(updatedRequest)
  }
}
