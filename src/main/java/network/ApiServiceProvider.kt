package network

import dagger.Module
import dagger.Provides
import dining.DiningAPI
import lu.b0_2
import organization.OrganizationAPI

@Module
class ApiServiceProvider {

    /**
     * Each service is created from the injected b0_2 instance, so it shares that instance's
     * configuration.
     */
    @Provides
    fun provideDiningApi(retrofit: b0_2): DiningAPI =
        retrofit.b(DiningAPI::class.java)

    @Provides
    fun provideOrganizationApi(retrofit: b0_2): OrganizationAPI =
        retrofit.b(OrganizationAPI::class.java)
}
