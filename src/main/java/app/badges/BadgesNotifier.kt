/*
 * Exposes the repository's badges and selectedBadge values, and starts repository work in scopes
 * the caller supplies. Subscription setup runs in the scope's own context. Badge fetches run on
 * the Default dispatcher, and any Exception they throw is logged instead of propagated.
 */
package app.badges

import logging.DebugLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BadgesNotifier constructor(
    val badgeRepository: BadgeRepository
) {

    val badges = badgeRepository.badges
    val badgeCounts = badgeRepository.selectedBadge

    fun initSubscription(
        scope: CoroutineScope,
    ) {
        scope.launch {
            badgeRepository.initSubscription(this)
        }
    }

    fun resetBadge(
        classId: String,
        badgeType: String,
        scope: CoroutineScope,
    ) {
        scope.launch(Dispatchers.Default) {
            try {
                badgeRepository.fetchBadges(
                    classId,
                    badgeType
                )
            } catch (e: Exception) {
                DebugLogger.error("Error Occurred", e)
            }
        }
    }
}
