/*
 * Keeps a query and a team filter that can be changed, and builds a new AthleticsScoresDataSource
 * from their current values on each request.
 */
package app.athletics

import app.pagination.ListDataSourceFactory
import app.scores.ScoresScheduleRepository
import athletics.score.AthleticsMapper
import athletics.score.AthleticsScoreScheduleUI

class AthleticsScoresSourceFactory(
    private val repository: ScoresScheduleRepository,
    private val mapper: AthleticsMapper
) : ListDataSourceFactory<AthleticsScoreScheduleUI>() {

    var query: String? = null
    var filterIds = arrayListOf<Long>()

    /** The selected team sports, as the team selection names them. */
    val teamIds: ArrayList<Long> get() = filterIds

    /**
     * Filter ids are sent as a bracketed comma list, so 3 and 7 become "[3,7]", and an empty list
     * becomes "". Later changes reach only sources created after them.
     */
    override fun createListDataSource() = AthleticsScoresDataSource(
        repository,
        mapper,
        if (filterIds.isEmpty()) "" else filterIds.joinToString(",", "[", "]"),
        query
    )
}
