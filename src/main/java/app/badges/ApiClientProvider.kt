/*
 * Builds and caches an Apollo GraphQL client that sends queries over HTTP to url and subscriptions
 * over a WebSocket on a URL derived from it. The client is built on first access to client. It is
 * rebuilt whenever the token from AuthRepository differs from the one cached at the last build.
 */
package app.badges

import app.auth.repository.AuthRepository
import logging.DebugLogger
import app.type.CustomType
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import okhttp3.OkHttpClient

class ApiClientProvider constructor(
    private val url: String,
    private val okHttpClient: OkHttpClient,
    private val authRepository: AuthRepository
) {

    private lateinit var _client: ApolloClient

    private var cachedToken = authRepository.getUserToken()

    // Rebuilt whenever the user token changes.
    val client: ApolloClient
        get() {
            // The first access always builds, because _client starts uninitialized even though
            // cachedToken is already set at construction.
            return if (!this::_client.isInitialized ||
                cachedToken != authRepository.getUserToken()
            ) {
                // replace changes every occurrence, not just the prefix, so https becomes wss and
                // appsync-api becomes appsync-realtime-api wherever they appear.
                val wssUrl = url.replace("https", "wss")
                    .replace("appsync-api", "appsync-realtime-api")
                cachedToken = authRepository.getUserToken()
                DebugLogger.debug(wssUrl)
                ApolloClient.builder()
                    .serverUrl(url)
                    .okHttpClient(okHttpClient)
                    .subscriptionTransportFactory(
                        WebSocketSubscriptionTransport.Factory(
                            wssUrl,
                            okHttpClient
                        )
                    )
                    .addCustomTypeAdapter(CustomType.AWSJSON, AwsJsonScalarAdapter())
                    .build()
                    .also { _client = it }
            } else _client
        }

    /**
     * decode returns the raw value's toString, so AWSJSON fields reach callers as strings rather
     * than parsed JSON.
     */
    class AwsJsonScalarAdapter : CustomTypeAdapter<String> {
        override fun decode(value: CustomTypeValue<*>): String {
            return value.value.toString()
        }

        override fun encode(value: String): CustomTypeValue<*> {
            return CustomTypeValue.fromRawValue(value)
        }
    }
}
