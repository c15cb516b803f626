/*
 * Supplies a URL string. Kind 0 derives a chat websocket URL, and any other kind refreshes the
 * injected config and then asks AppConfig for a base URL.
 */
package app.di

import dagger.internal.Factory
import config.AppConfig
import feature.flags.EncryptedPrefs
import javax.inject.Provider

class ApiUrlProvider(
    @JvmField val module: NetworkModule,
    @JvmField val preferences: Provider<*>,
    @JvmField val kind: Int
) : Factory<Any?> {

    fun provideUrl(): String? {
        when (kind) {
            0 -> {
                val prefs = preferences.get() as EncryptedPrefs
                // With a server URL, the first "http" becomes "ws", so an https URL turns into
                // wss, and "ws/chat" is appended. Without one, the "graphql_websockets_url"
                // preference is used, falling back to "ws_chat_url" and then to null.
                return AppConfig.serverUrl()?.let { it.replaceFirst("http", "ws") + "ws/chat" }
                    ?: prefs.getString("graphql_websockets_url", prefs.getString("ws_chat_url", null))
            }
            else -> {
                val appConfig = preferences.get() as AppConfig
                appConfig.refresh()
                return AppConfig.baseUrl("https://backend.example/api/", "api/")
            }
        }
    }

    /**
     * Both branches call provideUrl, which does the kind switch itself.
     */
    override fun get(): Any? {
        when (kind) {
            0 -> return provideUrl()
            else -> return provideUrl()
        }
    }
}
