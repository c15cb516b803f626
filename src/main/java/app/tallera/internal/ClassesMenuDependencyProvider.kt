/*
 * A Dagger factory whose get() builds one of four dependencies, chosen by providerIndex: the
 * classes menu view model, the auth repository, the wards repository, or an OkHttp client from the
 * network module. On each call it calls get() on the four providers and the fifth slot, and casts
 * each result to the type the target constructor expects. A provider wired to the wrong type
 * therefore fails with ClassCastException only when get() runs. The first constructor takes an
 * explicit index for cases 0 to 2. The second fixes index 3 and stores a NetworkModule itself.
 */
package app.tallera.internal

import app.auth.repository.AuthApi
import app.auth.repository.AuthInterceptor
import app.auth.repository.AuthRepository
import app.badges.BadgesNotifier
import app.classes.ClassesRepository
import classesmenu.ClassMenuMapper
import feature.flags.EncryptedPrefs
import app.auth.AuthTokenMapper
import app.di.NetworkModule
import okhttp3.Interceptor
import settings.SettingsPreferences
import mapper.WardsMapper
import app.wards.WardsApi
import app.wards.WardsRepository
import auth.token.TokenAuthenticator

// Shared factory: providerIndex selects which dependency get() builds.
class ClassesMenuDependencyProvider : dagger.internal.Factory<Any> {

    /**
     * Provider positions map to constructor arguments in order, and their meaning depends on
     * providerIndex; for index 1 the first yields an Int and the second an AuthApi.
     */
    val firstProvider: javax.inject.Provider<*>

    val secondProvider: javax.inject.Provider<*>

    val thirdProvider: javax.inject.Provider<*>

    val fourthProvider: javax.inject.Provider<*>

    // A fifth provider for indices 0 to 2, the network module for index 3.
    val dependency: Any

    /**
     * Any value other than 0, 1 or 2 falls to the else branch, so it builds the OkHttp client and
     * requires dependency to be a NetworkModule.
     */
    val providerIndex: Int

    /**
     * Stores the index unchecked; dependency here is a provider, so this constructor suits only
     * indices 0 to 2.
     */
    constructor(
        firstProvider: javax.inject.Provider<*>,
        secondProvider: javax.inject.Provider<*>,
        thirdProvider: javax.inject.Provider<*>,
        fourthProvider: javax.inject.Provider<*>,
        dependency: javax.inject.Provider<*>,
        providerIndex: Int
    ) {
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.dependency = dependency
        this.providerIndex = providerIndex
    }

    /**
     * Builds the OkHttp client variant: providerIndex is fixed at 3 and the module is kept
     * directly, not wrapped in a provider.
     */
    constructor(
        dependency: NetworkModule,
        firstProvider: javax.inject.Provider<*>,
        secondProvider: javax.inject.Provider<*>,
        thirdProvider: javax.inject.Provider<*>,
        fourthProvider: javax.inject.Provider<*>
    ) {
        this.providerIndex = 3
        this.dependency = dependency
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
    }

    /**
     * Cases 0 to 2 construct a new instance on every call, so any sharing of those objects must
     * come from how the providers are scoped.
     */
    override fun `get`(): Any {
        when (providerIndex) {
            0 -> {
                return ClassesMenuViewModel(
                    firstProvider.`get`() as AuthRepository,
                    secondProvider.`get`() as WardsRepository,
                    thirdProvider.`get`() as ClassesRepository,
                    fourthProvider.`get`() as ClassMenuMapper,
                    (dependency as javax.inject.Provider<*>).`get`() as BadgesNotifier
                )
            }
            1 -> {
                return AuthRepository(
                    firstProvider.`get`() as Int,
                    secondProvider.`get`() as AuthApi,
                    thirdProvider.`get`() as AuthTokenMapper,
                    fourthProvider.`get`() as AuthInterceptor,
                    (dependency as javax.inject.Provider<*>).`get`() as EncryptedPrefs
                )
            }
            2 -> {
                return WardsRepository(
                    firstProvider.`get`() as Int,
                    secondProvider.`get`() as WardsApi,
                    thirdProvider.`get`() as WardsMapper,
                    fourthProvider.`get`() as SettingsPreferences,
                    (dependency as javax.inject.Provider<*>).`get`() as EncryptedPrefs
                )
            }
            else -> {
                // dependency is cast directly to NetworkModule, so an instance made by the first
                // constructor with an index outside 0 to 2 throws here.
                return (dependency as NetworkModule).provideOkHttpClient(
                    firstProvider.`get`() as AuthInterceptor,
                    secondProvider.`get`() as Interceptor,
                    thirdProvider.`get`() as TokenAuthenticator,
                    fourthProvider.`get`() as Interceptor
                )
            }
        }
    }
}
