/*
 * Builds a BadgeRepositoryImpl on demand from injected providers. Each provider is read inside
 * get(), so every call yields a new repository with freshly fetched dependencies.
 */
package app.badges.socket

import app.auth.repository.AuthRepository
import app.badges.ApiClientProvider
import app.badges.BadgeRepositoryImpl
import app.realtime.RealtimeSocketFactory
import classes.ClassesModule
import javax.inject.Provider
import provider.ProviderHolder
import mapper.BadgeMapper
import mapping.BadgeMapperFactory

class BadgesSocketFactory(
    private val dependencies: ClassesModule,
    private val connector: Provider<ApiClientProvider>,
    private val authRepository: ProviderHolder<AuthRepository>,
    private val userId: ProviderHolder<Int>,
    private val badgesWebSocketFactory: Provider<*>
) : Provider<BadgeRepositoryImpl> {
    /**
     * Taken from a shared holder instance rather than injected, so all factories use the same
     * mapper source.
     */
    private val mapper: ProviderHolder<BadgeMapper> = BadgeMapperFactory.InstanceHolder.INSTANCE

    override fun get(): BadgeRepositoryImpl {
        val connector = this.connector.get()
        val authRepository = this.authRepository.get()
        val userId = this.userId.get()
        // The provider is untyped, so this cast throws a ClassCastException unless it yields a
        // RealtimeSocketFactory.
        val badgesWebSocketFactory = this.badgesWebSocketFactory.get() as RealtimeSocketFactory
        val mapper = this.mapper.get()

        return BadgeRepositoryImpl(userId, authRepository, connector, mapper, badgesWebSocketFactory)
    }
}
