package athletics.score

/**
 * One athletics event or score row; missing values are empty strings.
 */
data class AthleticsScoreScheduleUI(
    val id: Long = 0,
    val awayTeamScore: String = "",
    val awayTeam: String = "",
    val homeTeamScore: String = "",
    val homeTeam: String = "",
    val title: String = "",
    val address: String = "",
    val formattedDate: String = "",
    val day: String = "",
    val month: String = "",
    val year: String = "",
    val time: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val isVersus: Boolean = false,
    val multiLine: Boolean = false,
    val scoreLines: List<AthleticsScoreLineUI> = emptyList()
) {
    /** Whether the row is expanded to show its details; not part of equality. */
    var selected: Boolean = false
}

/**
 * One line of scoreLines. Equality covers all three fields, and missing values are empty strings.
 */
data class AthleticsScoreLineUI(
    val id: String = "",
    val text: String = "",
    val isPrimary: Boolean = false
)
