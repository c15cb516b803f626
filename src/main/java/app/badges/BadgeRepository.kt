package app.badges

import com.apollographql.apollo.api.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import app.badges2.Badge

interface BadgeRepository {
    val badges: StateFlow<List<Badge>>

    suspend fun fetchBadges(
        apiHost: String,
        apiKey: String
    ): Response<FetchBadgesQuery.Data>

    /**
     * Holds the most recent badge decoded from a subscription message, or null before any arrives.
     */
    val selectedBadge: StateFlow<Badge?>

    /**
     * Suspends for as long as the subscription keeps delivering messages.
     */
    suspend fun initSubscription(scope: CoroutineScope)

    fun disconnectSubscription()
}
