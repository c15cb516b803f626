/*
 * Builds one of several network-facing objects, chosen by the integer kind fixed at construction.
 * Each call to get reads the injected provider again and creates a fresh object: either a
 * connectivity observer built from an Application, or an API interface created by Retrofit. The
 * module and the provider's value are cast to the types the chosen kind expects. If a kind is
 * paired with the wrong arguments, get fails with ClassCastException.
 */
package app.di

import android.app.Application
import locale.AppLocale
import app.network3.ConnectivityNetworkObserver
import app.events.api.EventsApi
import util.BooleanUtils
import dagger.internal.Factory
import app.documents.api.DirectoryApi
import network.chat.ChatApi
import javax.inject.Provider
import retrofit2.Retrofit
import app.wards.WardsApi
import lifecycle.LifecycleUtils

class ApiServiceProvider(
    @JvmField val module: Any,
    @JvmField val retrofitProvider: Provider<*>,
    @JvmField val kind: Int
) : Factory<Any?> {

    override fun get(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 expects the provider to yield an Application rather than a Retrofit.
                val networkModule = module as NetworkModule
                val application = retrofitProvider.get() as Application
                return ConnectivityNetworkObserver(application)
            }
            1 -> {
                val apiModule = module as AppLocale
                val retrofit = retrofitProvider.get() as Retrofit
                val api = retrofit.create(EventsApi::class.java)
                // Each API created by Retrofit is passed to BooleanUtils.trackInstance before it
                // is returned, and the later branches repeat this step.
                BooleanUtils.trackInstance(api)
                return api
            }
            2 -> {
                val apiModule = module as AppLocale
                val retrofit = retrofitProvider.get() as Retrofit
                val api = retrofit.create(ChatApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            3 -> {
                val filesModule = module as LifecycleUtils
                val retrofit = retrofitProvider.get() as Retrofit
                val api = retrofit.create(DirectoryApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
            else -> {
                // Every kind above 3 falls through to WardsApi.
                val apiModule = module as AppLocale
                // Negative kinds also reach this branch, because only 0 to 3 are matched above.
                val retrofit = retrofitProvider.get() as Retrofit
                val api = retrofit.create(WardsApi::class.java)
                BooleanUtils.trackInstance(api)
                return api
            }
        }
    }
}
