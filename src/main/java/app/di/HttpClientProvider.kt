/*
 * Produces either an OkHttpClient with an extra interceptor (kind 0) or a Retrofit instance (any
 * other kind) from three injected providers. The role of each provider changes with kind, so the
 * same slot can carry an interceptor in one branch and a converter factory in the other.
 */
package app.di

import dagger.internal.Factory
import settings.SettingsPreferences
import async.MessagesModule
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpClientProvider(
    @JvmField val module: Any,
    @JvmField val interceptorProvider: Provider<*>,
    @JvmField val converterProvider: Provider<*>,
    @JvmField val clientProvider: Provider<*>,
    @JvmField val kind: Int
) : Factory<Any?> {

    override fun get(): Any? {
        when (kind) {
            0 -> {
                val networkModule = module as NetworkModule
                val interceptor = interceptorProvider.get() as SettingsPreferences
                val profilerInterceptor = converterProvider.get() as HttpLoggingInterceptor
                val okHttpClient = clientProvider.get() as OkHttpClient
                // newBuilder copies the shared client's settings, so the shared client is left
                // unchanged and the added interceptor applies only to the returned client.
                val builder = okHttpClient.newBuilder()
                builder.addInterceptor(interceptor)
                return builder.build()
            }
            else -> {
                val retrofitModule = module as MessagesModule
                // In this branch the first provider yields the converter factory and the second
                // yields the base URL string.
                val gsonConverterFactory = interceptorProvider.get() as GsonConverterFactory
                val url = converterProvider.get() as String
                val okHttpClient = clientProvider.get() as OkHttpClient
                val builder = Retrofit.Builder()
                // Retrofit rejects a base URL whose path does not end in "/", so the injected URL
                // must end that way.
                builder.baseUrl(url)
                builder.addConverterFactory(gsonConverterFactory)
                builder.client(okHttpClient)
                return builder.build()
            }
        }
    }
}
