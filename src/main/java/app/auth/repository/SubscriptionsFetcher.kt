/*
 * Fetches the client's subscriptions through NetworkOnlyResource and maps the reply with the
 * repository mapper. A null disk value becomes an empty Subscription.
 */
package app.auth.repository

import app.auth.models.Subscription
import network.NetworkOnlyResource
import com.branelor.auth.provider.repository.models.SubscriptionDTO
import retrofit2.Response

class SubscriptionsFetcher(private val repository: AuthRepository) :
    NetworkOnlyResource<Subscription, SubscriptionDTO>() {
    override fun fromDisk(data: Subscription?): Subscription = data ?: Subscription()
    override fun shouldFetch(disk: Subscription?): Boolean = false
    /**
     * The repository's clientId may be null and is passed into the path as it is.
     */
    override suspend fun fetchFromNetwork(): Response<SubscriptionDTO> =
        repository.api.getSubscriptions(repository.clientId)

    override fun fromCloud(dto: SubscriptionDTO): Subscription =
        repository.mapper.toSubscription(dto)
}
