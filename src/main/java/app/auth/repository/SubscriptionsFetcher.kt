package app.auth.repository

import app.auth.models.Subscription
import app.network2.NetworkBoundResource
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import retrofit2.Response

/**
 * Subscriptions for repository.clientId. shouldFetch is always false, so the network call depends
 * on how the base class treats that flag.
 */
class SubscriptionsFetcher(private val repository: AuthRepository) :
    NetworkBoundResource<Subscription, SubscriptionDTO>() {
    /**
     * Falls back to an empty Subscription so callers never receive null.
     */
    override fun loadFromDb(data: Subscription?): Subscription = data ?: Subscription()
    override fun shouldFetch(): Boolean = false
    override suspend fun createCall(): Response<SubscriptionDTO> =
        repository.api.getSubscriptions(repository.clientId)

    override fun processResponse(dto: SubscriptionDTO?): Subscription =
        repository.mapper.toSubscription(dto)
}
