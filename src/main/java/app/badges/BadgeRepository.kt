/*
 * Declares the badge source: state flows for the badge list and the last pushed badge, a reset
 * mutation call, and a live subscription started in a caller's scope and later disconnected.
 */
package app.badges

import com.apollographql.apollo.api.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import app.badges2.Badge

interface BadgeRepository {
    val badges: StateFlow<List<Badge>>

    /**
     * Resets the count of one badge type in one class.
     */
    suspend fun fetchBadges(
        classId: String,
        badgeType: String
    ): Response<ResetBadgeCountMutation.Data>

    val selectedBadge: StateFlow<Badge?>

    suspend fun initSubscription(scope: CoroutineScope)

    fun disconnectSubscription()
}
