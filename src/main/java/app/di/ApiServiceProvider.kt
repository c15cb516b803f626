package app.di

import android.app.Application
import apis.ApiModule
import app.network3.ConnectivityNetworkObserver
import calendarapi.CalendarAPI
import checks.ProvidesChecks
import factories.BindingFactory
import files.FilesAPI
import messages.MessagesThreadAPI
import network.NetworkModule
import providers.ProviderHolder
import retrofit2.Retrofit
import rooms.RoomsInfoApi
import storage.FilesModule

class ApiServiceProvider(
    @JvmField val module: Any,
    @JvmField val retrofitProvider: ProviderHolder<*>,
    @JvmField val kind: Int
) : BindingFactory<Any?> {

    /**
     * kind selects what retrofitProvider must supply: the Application for 0, a Retrofit instance
     * for every other value.
     */
    override fun get(): Any? {
        when (kind) {
            0 -> {
                val networkModule = module as NetworkModule
                // In kind 0 the provider holds the Application, which is used to build the
                // connectivity observer.
                val application = retrofitProvider.get() as Application
                return ConnectivityNetworkObserver(application)
            }
            1 -> {
                val apiModule = module as ApiModule
                val retrofit = retrofitProvider.get() as Retrofit
                val api = retrofit.create(CalendarAPI::class.java)
                // Each created API goes through requireProvided before it is returned.
                ProvidesChecks.requireProvided(api)
                return api
            }
            2 -> {
                val apiModule = module as ApiModule
                val retrofit = retrofitProvider.get() as Retrofit
                val api = retrofit.create(MessagesThreadAPI::class.java)
                ProvidesChecks.requireProvided(api)
                return api
            }
            3 -> {
                val filesModule = module as FilesModule
                val retrofit = retrofitProvider.get() as Retrofit
                val api = retrofit.create(FilesAPI::class.java)
                ProvidesChecks.requireProvided(api)
                return api
            }
            else -> {
                // Every kind above 3 falls through to RoomsInfoApi.
                val apiModule = module as ApiModule
                val retrofit = retrofitProvider.get() as Retrofit
                val api = retrofit.create(RoomsInfoApi::class.java)
                ProvidesChecks.requireProvided(api)
                return api
            }
        }
    }
}
