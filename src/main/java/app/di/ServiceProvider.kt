/*
 * Creates one of three objects by kind: an OkHttpClient with an added interceptor, a Retrofit
 * instance, or an EventsViewModel. The full constructor accepts any kind. The three-provider
 * constructor fixes kind at 2 and stores a Provider of ItemFactory in module. get casts every
 * provider value to the type its branch expects, so which argument belongs in which slot depends
 * on kind.
 */
package app.di

import app.events.EventsViewModel
import app.model.ItemFactory
import app.organization.OrganizationRepository
import athletics.events.AthleticsEventsPagingSourceFactory
import calendar.CalendarApiHolder
import dagger.internal.Factory
import settings.SettingsStore
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import lifecycle.LifecycleUtils

class ServiceProvider : Factory<Any?> {
    /**
     * Selects the branch in get. Only 0 and 1 are matched exactly, and every other value builds
     * the view model.
     */
    @JvmField
    val kind: Int
    /**
     * Holds a NetworkModule or a LifecycleUtils, or, for the view model branch, a Provider whose
     * value is an ItemFactory.
     */
    @JvmField
    val module: Any
    @JvmField
    val interceptorProvider: Provider<*>
    @JvmField
    val converterProvider: Provider<*>
    @JvmField
    val clientProvider: Provider<*>

    constructor(
        module: Any,
        interceptorProvider: Provider<*>,
        converterProvider: Provider<*>,
        clientProvider: Provider<*>,
        kind: Int
    ) {
        this.kind = kind
        this.module = module
        this.interceptorProvider = interceptorProvider
        this.converterProvider = converterProvider
        this.clientProvider = clientProvider
    }

    /**
     * Assigns every val field in its body, as Kotlin requires when a class has no primary
     * constructor.
     */
    constructor(
        interceptorProvider: Provider<*>,
        converterProvider: Provider<*>,
        clientProvider: Provider<*>
    ) {
        // The lambda returns ItemFactory each time, so get receives the same object on every call.
        val itemFactoryProvider = Provider { ItemFactory }
        this.kind = 2
        this.interceptorProvider = interceptorProvider
        this.converterProvider = converterProvider
        this.clientProvider = clientProvider
        this.module = itemFactoryProvider
    }

    override fun get(): Any? {
        when (kind) {
            0 -> {
                val networkModule = module as NetworkModule
                val sectionsRequestInterceptor = interceptorProvider.get() as SettingsStore
                val profilerInterceptor = converterProvider.get() as HttpLoggingInterceptor
                val okHttpClient = clientProvider.get() as OkHttpClient
                // newBuilder leaves the shared client untouched, and only the returned copy
                // carries the added interceptor.
                val builder = okHttpClient.newBuilder()
                builder.addInterceptor(sectionsRequestInterceptor)
                return builder.build()
            }
            1 -> {
                val filesModule = module as LifecycleUtils
                // Unlike HttpClientProvider, this branch takes the URL from the first provider and
                // the converter factory from the second.
                val url = interceptorProvider.get() as String
                val gsonConverterFactory = converterProvider.get() as GsonConverterFactory
                val okHttpClient = clientProvider.get() as OkHttpClient
                val builder = Retrofit.Builder()
                builder.baseUrl(url)
                builder.addConverterFactory(gsonConverterFactory)
                builder.client(okHttpClient)
                return builder.build()
            }
            else -> {
                // Each call builds a new EventsViewModel from fresh provider values. If kind is 2
                // or higher and module is not a Provider, the cast below throws
                // ClassCastException.
                val calendarApiHolder = interceptorProvider.get() as CalendarApiHolder
                val organizationRepository = converterProvider.get() as OrganizationRepository
                val pagingSourceFactory = clientProvider.get() as AthleticsEventsPagingSourceFactory
                val itemFactory = (module as Provider<*>).get() as ItemFactory
                return EventsViewModel(calendarApiHolder, organizationRepository, pagingSourceFactory, itemFactory)
            }
        }
    }
}
