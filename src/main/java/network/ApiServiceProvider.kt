package network

import dagger.Module
import dagger.Provides
import app.menus.api.DiningApi
import bd.OrganizationsApi
import retrofit2.Retrofit

@Module
class ApiServiceProvider {

    /**
     * Each service is created from the injected Retrofit instance, so it shares that instance's
     * configuration.
     */
    @Provides
    fun provideDiningApi(retrofit: Retrofit): DiningApi =
        retrofit.create(DiningApi::class.java)

    @Provides
    fun provideOrganizationApi(retrofit: Retrofit): OrganizationsApi =
        retrofit.create(OrganizationsApi::class.java)
}
