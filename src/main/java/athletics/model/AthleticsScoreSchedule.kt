/*
 * Describes one score or schedule entry: its teams and scores, place, date parts, time and the
 * score lines shown under it.
 */
package athletics.model

data class AthleticsScoreSchedule(
    val id: Long?,
    val awayScore: String?,
    val awayTeam: String?,
    val homeScore: String?,
    val homeTeam: String?,
    val title: String?,
    val address: String?,
    val formattedDate: String?,
    val day: String?,
    val month: String?,
    val year: String?,
    val time: String?,
    val latitude: String?,
    val longitude: String?,
    val isVersus: Boolean,
    val multiLine: Boolean,
    val scoreLines: List<AthleticsScoreLine>
) {

    /**
     * Empty entry with id 0, all text fields null, both flags false and no score lines.
     */
    constructor() : this(
        0L,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        false,
        false,
        emptyList()
    )
}
