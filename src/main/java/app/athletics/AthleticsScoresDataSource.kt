/*
 * Adapts the scores schedule repository to list paging. Each page request builds a new
 * ScoresSchedulePagingSource and returns its flow, and each loaded ScoreSchedulePage is turned
 * into AthleticsScoreScheduleUI rows. The filter string and query are fixed when the instance is
 * built, so a change to either needs a new instance.
 */
package app.athletics

import app.pagination.ListPagingDataSource
import app.scores.ScoresSchedulePagingSource
import app.scores.ScoresScheduleRepository
import athletics.model.ScoreSchedulePage
import athletics.score.AthleticsMapper
import athletics.score.AthleticsScoreLineUI
import athletics.score.AthleticsScoreScheduleUI

class AthleticsScoresDataSource(
    private val repository: ScoresScheduleRepository,
    private val mapper: AthleticsMapper,
    private val filterIds: String,
    private val query: String?
) : ListPagingDataSource<ScoreSchedulePage>() {

    /**
     * A new paging source is built for every call, and a null query is sent as "" through orEmpty.
     */
    override fun fetchPage(page: Int, pageSize: Int) = ScoresSchedulePagingSource(
        repository,
        pageSize,
        filterIds,
        query.orEmpty(),
        page
    ).flow

    /**
     * A null id becomes 0L and null text fields become empty strings, so the UI never gets nulls.
     * isVersus and multiLine pass through as they are, and each score line is copied field by
     * field into an AthleticsScoreLineUI.
     */
    override fun mapToItems(data: ScoreSchedulePage) =
        data.scoreSchedules.map { athleticsScores ->
            AthleticsScoreScheduleUI(
                id = athleticsScores.id ?: 0L,
                awayTeamScore = athleticsScores.awayScore ?: "",
                awayTeam = athleticsScores.awayTeam ?: "",
                homeTeamScore = athleticsScores.homeScore ?: "",
                homeTeam = athleticsScores.homeTeam ?: "",
                title = athleticsScores.title ?: "",
                address = athleticsScores.address ?: "",
                formattedDate = athleticsScores.formattedDate ?: "",
                day = athleticsScores.day ?: "",
                month = athleticsScores.month ?: "",
                year = athleticsScores.year ?: "",
                time = athleticsScores.time ?: "",
                latitude = athleticsScores.latitude ?: "",
                longitude = athleticsScores.longitude ?: "",
                isVersus = athleticsScores.isVersus,
                multiLine = athleticsScores.multiLine,
                scoreLines = athleticsScores.scoreLines.map { scoreLine ->
                    AthleticsScoreLineUI(
                        id = scoreLine.id,
                        text = scoreLine.text,
                        isPrimary = scoreLine.isPrimary
                    )
                },
            )
        }

    override fun getStartIndex(data: ScoreSchedulePage) = data.pageSize

    override fun getTotalCount(data: ScoreSchedulePage) = data.page
}
