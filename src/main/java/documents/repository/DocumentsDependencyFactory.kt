/*
 * Serves as a Dagger Factory that builds a fresh object on every get() call from up to four
 * injected sources. The first three providers feed, in order, the first three arguments of the
 * chosen object. The fourth source supplies the mapper for ids 0 and 1, while the second
 * constructor stores a NetworkModule there and fixes the id at 2.
 */
package documents.repository

import app.athletics.AthleticsScoresSourceFactory
import app.di.NetworkModule
import app.documents.DocumentFolderList
import app.documents.api.DirectoryApi
import app.documents.api.DocumentsApi
import app.menus.mapping.MenuMapper
import app.model.ItemFactory
import app.organization.OrganizationRepository
import app.ui.athletics.AthleticsViewModel
import calendar.CalendarApiHolder
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates one of several dependencies, chosen by [factoryId]:
 * 0 builds [DocumentsDataSources], 1 builds [AthleticsViewModel], anything else builds the [Retrofit] client.
 */
class DocumentsDependencyFactory : Factory<Any> {
    /**
     * Any value other than 0 or 1 selects the Retrofit branch.
     */
    val factoryId: Int
    /**
     * Typed Any because it holds either a Factory, which is a Provider, or a NetworkModule.
     */
    val fourthDependency: Any
    val firstProvider: Provider<*>
    val secondProvider: Provider<*>
    val thirdProvider: Provider<*>

    constructor(
        firstProvider: Provider<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>,
        fourthProvider: Factory<*>,
        factoryId: Int
    ) {
        this.factoryId = factoryId
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthDependency = fourthProvider
    }

    constructor(
        module: NetworkModule,
        firstProvider: Provider<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>
    ) {
        // Id 2 lands in the else branch of get(), so this constructor always builds a Retrofit
        // client.
        this.factoryId = 2
        this.fourthDependency = module
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
    }

    /**
     * Each provider result is cast to the type the branch expects, so a provider bound to another
     * type throws ClassCastException at this call.
     */
    override fun get(): Any {
        return when (factoryId) {
            0 -> DocumentsDataSources(
                cloudDataSource = firstProvider.get() as DocumentsApi,
                filesDataSource = secondProvider.get() as DirectoryApi,
                localDataSource = thirdProvider.get() as DocumentFolderList,
                mapper = (fourthDependency as Provider<*>).get() as MenuMapper
            )
            1 -> AthleticsViewModel(
                calendarRepository = firstProvider.get() as CalendarApiHolder,
                organizationRepository = secondProvider.get() as OrganizationRepository,
                athleticsDataSourceFactory = thirdProvider.get() as AthleticsScoresSourceFactory,
                mapper = (fourthDependency as Provider<*>).get() as ItemFactory
            )
            else -> {
                val gsonConverterFactory = firstProvider.get() as GsonConverterFactory
                // Retrofit's builder throws IllegalArgumentException unless this base URL ends
                // with a slash.
                val url = secondProvider.get() as String
                val okHttpClient = thirdProvider.get() as OkHttpClient
                Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(gsonConverterFactory)
                    .client(okHttpClient)
                    .build()
            }
        }
    }
}
