/*
 * Fetches one page of score schedules over the network only and maps the reply into a
 * ScoreSchedulePage. The constructor fixes the filters, date, page and page size. fetchFromApi
 * sends them through the repository's API, and processResponse converts the returned body into
 * AthleticsScoreSchedule models with their score lines.
 */
package app.scores

import app.network2.NetworkBoundResource
import network.NetworkOnlyResource
import app.paging.toPageInfo
import app.scores.models.ScoresSchedulesResponse
import app.utils.asBoolean
import app.utils.asLong
import athletics.model.AthleticsScoreLine
import athletics.model.AthleticsScoreSchedule
import athletics.model.ScoreSchedulePage
import retrofit2.Response

class ScoresSchedulePagingSource(
    private val repository: ScoresScheduleRepository,
    private val pageSize: Int,
    private val filterIds: String,
    private val date: String,
    private val page: Int,
) : NetworkOnlyResource<ScoreSchedulePage, ScoresSchedulesResponse>() {

    /**
     * The arguments follow the API's parameter order: filterIds, date, page, pageSize.
     */
    override suspend fun fetchFromApi(): Response<ScoresSchedulesResponse> {
        return repository.api.fetchScoresSchedules(filterIds, date, page, pageSize)
    }

    /**
     * A null response still yields a page with an empty schedule list.
     */
    override fun processResponse(response: ScoresSchedulesResponse?): ScoreSchedulePage {
        return with(repository.mapper) {
            // Page info comes from the count of schedules received, or 0 when the response or its
            // list is null, together with the requested page size.
            val pageInfo =
                response?.pageInfo.toPageInfo(response?.scoreSchedules?.size ?: 0, pageSize)
            // Each null string field becomes "", null scoreLines become an empty list, and id and
            // flag fields go through asLong and asBoolean.
            val scoreSchedules = buildList {
                response?.scoreSchedules?.mapTo(
                    destination = this@buildList
                ) { scoreSchedule ->
                    AthleticsScoreSchedule(
                        id = scoreSchedule.id.asLong(),
                        awayScore = scoreSchedule.awayScore ?: "",
                        awayTeam = scoreSchedule.awayTeam ?: "",
                        homeScore = scoreSchedule.homeScore ?: "",
                        homeTeam = scoreSchedule.homeTeam ?: "",
                        title = scoreSchedule.title ?: "",
                        address = scoreSchedule.address ?: "",
                        formattedDate = scoreSchedule.formattedDate ?: "",
                        day = scoreSchedule.day ?: "",
                        month = scoreSchedule.month ?: "",
                        year = scoreSchedule.year ?: "",
                        time = scoreSchedule.time ?: "",
                        latitude = scoreSchedule.latitude ?: "",
                        longitude = scoreSchedule.longitude ?: "",
                        isVersus = scoreSchedule.isVersus.asBoolean(),
                        multiLine = scoreSchedule.multiLine.asBoolean(),
                        scoreLines = scoreSchedule.scoreLines?.map { scoreLine ->
                            AthleticsScoreLine(
                                id = scoreLine.id ?: "",
                                text = scoreLine.text ?: "",
                                isPrimary = scoreLine.isPrimary.asBoolean()
                            )
                        } ?: emptyList()
                    )
                }
            }
            ScoreSchedulePage(
                page = pageInfo.page,
                pageSize = pageInfo.pageSize,
                scoresSchedules = scoreSchedules
            )
        }
    }

    override fun shouldFetch(): Boolean = false

    fun loadFromDb(data: ScoresSchedulesResponse): ScoreSchedulePage {
        return ScoreSchedulePage(page = 0)
    }

}
