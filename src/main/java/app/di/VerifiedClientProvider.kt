package app.di

import factories.BindingFactory
import interceptors.ApiInterceptor
import network.NetworkModule
import okhttp3.OkHttpClient
import profiler.ProfilerInterceptor
import providers.ProviderHolder

/**
 * Builds a client from the base client with the API interceptor and an ApiHostnameVerifier
 * installed.
 */
class VerifiedClientProvider(
    @JvmField val module: NetworkModule,
    @JvmField val clientProvider: ProviderHolder<OkHttpClient>,
    @JvmField val interceptorProvider: ProviderHolder<ApiInterceptor>,
    @JvmField val converterProvider: ProviderHolder<ProfilerInterceptor>
) : BindingFactory<Any?> {

    override fun get(): Any? {
        val okHttpClient = clientProvider.get()
        val interceptor = interceptorProvider.get()
        // Fetched but never added to the builder.
        val profilerInterceptor = converterProvider.get()
        val builder = okHttpClient.newBuilder()
        builder.addInterceptor(interceptor)
        // A new verifier instance is created for every client built.
        val hostnameVerifier = ApiHostnameVerifier()
        builder.hostnameVerifier(hostnameVerifier)
        return builder.build()
    }
}
