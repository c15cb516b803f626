/*
 * Builds a new Retrofit on each get from typed providers for the converter factory, the base URL
 * and the OkHttpClient. No casts are involved, so a mismatched type is caught at compile time.
 */
package app.di

import dagger.internal.Factory
import okhttp3.OkHttpClient
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(
    @JvmField val module: NetworkModule,
    @JvmField val gsonConverterFactoryProvider: Provider<GsonConverterFactory>,
    @JvmField val baseUrlProvider: Provider<String>,
    @JvmField val clientProvider: Provider<OkHttpClient>
) : Factory<Any?> {

    override fun get(): Any? {
        val gsonConverterFactory = gsonConverterFactoryProvider.get()
        val url = baseUrlProvider.get()
        val okHttpClient = clientProvider.get()
        // Follows the same steps as the Retrofit branch of HttpClientProvider, but each provider
        // always has the same role.
        val builder = Retrofit.Builder()
        builder.baseUrl(url)
        builder.addConverterFactory(gsonConverterFactory)
        builder.client(okHttpClient)
        return builder.build()
    }
}
