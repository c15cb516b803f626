package app.di

import factories.BindingFactory
import managers.ManagerFunctions
import network.NetworkModule
import feature.flags.EncryptedPrefs
import providers.ProviderHolder

/**
 * The meaning of preferences depends on kind: EncryptedPrefs for 0, ManagerFunctions for any other
 * value.
 */
class ApiUrlProvider(
    @JvmField val module: NetworkModule,
    @JvmField val preferences: ProviderHolder<*>,
    @JvmField val kind: Int
) : BindingFactory<Any?> {

    fun provideUrl(): String? {
        when (kind) {
            0 -> {
                val prefs = preferences.get() as EncryptedPrefs
                // The websockets URL wins; the chat URL is only the fallback, and the result is
                // null when neither key is set.
                return prefs.getString("graphql_websockets_url", prefs.getString("ws_chat_url", null))
            }
            else -> {
                val managerFunctions = preferences.get() as ManagerFunctions
                // Refreshes the managers before returning the fixed backend URL.
                managerFunctions.refresh()
                return "https://backend.example/api/"
            }
        }
    }

    override fun get(): Any? {
        when (kind) {
            // Both branches do the same thing, because provideUrl dispatches on kind itself.
            0 -> return provideUrl()
            else -> return provideUrl()
        }
    }
}
