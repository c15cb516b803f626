/*
 * Gson models of a scores and schedules page. Each entry holds one game or event, with its teams,
 * scores, place, date parts and score lines. The page info alongside the entries is used for
 * paging.
 */
package app.scores.models

import com.google.gson.annotations.SerializedName
import jallevel.dto.ThreadsMeta

/**
 * One page of a section's scores and schedules (v2/s/[section_id]/scores_schedules.json). Every
 * field is nullable with a null default.
 */
data class ScoresSchedulesResponse(
    @SerializedName("score_schedules") val scoreSchedules: List<ScoreScheduleResponse>? = null,
    @SerializedName("page_info") val pageInfo: ThreadsMeta? = null,
)

/**
 * Scores, coordinates and the is_versus and multi_line flags are all strings. Gson's string
 * reading also accepts JSON numbers and booleans as their text, so a score of 3 arrives as "3" and
 * callers must parse it.
 */
data class ScoreScheduleResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("away_score") val awayScore: String? = null,
    @SerializedName("away_team") val awayTeam: String? = null,
    @SerializedName("home_score") val homeScore: String? = null,
    @SerializedName("home_team") val homeTeam: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("formatted_date") val formattedDate: String? = null,
    @SerializedName("day") val day: String? = null,
    @SerializedName("month") val month: String? = null,
    @SerializedName("year") val year: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("is_versus") val isVersus: String? = null,
    @SerializedName("multi_line") val multiLine: String? = null,
    @SerializedName("score_lines") val scoreLines: List<ScoreLineResponse>? = null,
)

/**
 * One line of a game's score text; is_primary is a string flag like those above.
 */
data class ScoreLineResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("is_primary") val isPrimary: String? = null,
)
