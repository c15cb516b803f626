/*
 * Derives a client from the injected OkHttpClient by adding an interceptor and an
 * ApiHostnameVerifier, building a new client on each get.
 */
package app.di

import dagger.internal.Factory
import settings.SettingsPreferences
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Provider

class VerifiedClientProvider(
    @JvmField val module: NetworkModule,
    @JvmField val clientProvider: Provider<OkHttpClient>,
    @JvmField val interceptorProvider: Provider<SettingsPreferences>,
    @JvmField val converterProvider: Provider<HttpLoggingInterceptor>
) : Factory<Any?> {

    override fun get(): Any? {
        val okHttpClient = clientProvider.get()
        val interceptor = interceptorProvider.get()
        val profilerInterceptor = converterProvider.get()
        // The copy has its own interceptor list and verifier, so the injected client keeps its
        // original settings.
        val builder = okHttpClient.newBuilder()
        builder.addInterceptor(interceptor)
        // A new verifier instance is made on each call, so no verifier is shared between clients.
        val hostnameVerifier = ApiHostnameVerifier()
        builder.hostnameVerifier(hostnameVerifier)
        return builder.build()
    }
}
