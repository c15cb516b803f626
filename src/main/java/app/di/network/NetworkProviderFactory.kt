package app.di.network

import app.auth.repository.AuthInterceptor
import app.auth.repository.AuthRepository
import app.classes.ClassesRepository
import app.classes.ClassesTeachersApi
import app.classes.mapper.ClassesMapper
import feature.flags.FeatureFlagClient
import settings.SettingsPreferences
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Provides either the Retrofit instance or the ClassesRepository, depending on the constructor used
class NetworkProviderFactory : Provider<Any> {
    // 0 builds Retrofit, 1 builds the ClassesRepository
    private val kind: Int

    // Hold on to whatever sources we need and delegate in get()
    private val sources: Array<out Provider<*>>

    /**
     * Retrofit form; the module argument is not kept, and the four providers are read back by
     * position in get(), so their order here must stay base URL, converter, auth interceptor,
     * profiler interceptor.
     */
    constructor(
        module: Any,
        baseUrlProvider: Provider<*>,
        json: Provider<*>,
        authInterceptorProvider: Provider<*>,
        profilerInterceptorProvider: Provider<*>
    ) {
        kind = 0
        sources = arrayOf(baseUrlProvider, json, authInterceptorProvider, profilerInterceptorProvider)
    }

    constructor(
        authRepositoryProvider: Provider<*>,
        settingsPreferencesProvider: Provider<*>,
        classesTeachersApiProvider: Provider<*>,
        featureFlagClientProvider: Provider<*>
    ) {
        kind = 1
        // ClassesRepository form; the mapper is made in get() rather than passed in.
        sources = arrayOf(
            authRepositoryProvider,
            settingsPreferencesProvider,
            classesTeachersApiProvider,
            featureFlagClientProvider
        )
    }

    /**
     * Each call builds a new object from freshly resolved sources, so a single shared instance
     * depends on how this provider is bound.
     */
    override fun get(): Any {
        if (kind == 0) {
            // Retrofit instance with the auth interceptor on its client
            val baseUrl = sources[0].get() as String
            // The casts throw ClassCastException if a source yields another type, since nothing
            // checks the types when the array is filled.
            val converter = sources[1].get() as GsonConverterFactory
            val authInterceptor = sources[2].get() as AuthInterceptor
            // The profiler interceptor is resolved but not added to the client
            sources[3].get()

            // A new OkHttpClient with its own connection pool is built on every Retrofit request.
            val okHttp = OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .build()

            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(converter)
                .client(okHttp)
                .build()
        }

        // ClassesRepository instance
        val authRepo = sources[0].get() as AuthRepository
        val settings = sources[1].get() as SettingsPreferences
        val api = sources[2].get() as ClassesTeachersApi
        val flagManager = sources[3].get() as FeatureFlagClient

        return ClassesRepository(authRepo, settings, api, ClassesMapper(), flagManager)
    }
}
