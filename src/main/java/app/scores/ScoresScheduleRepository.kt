package app.scores

import app.legacy.base.AppLegacyBase

/**
 * Groups the API and the mapper that the paging source reads.
 */
class ScoresScheduleRepository(
    val api: ScoresScheduleApi,
    val mapper: AppLegacyBase,
)
