package athletics.model

class ScoreSchedulePage(
    val page: Int,
    val pageSize: Int,
    val scoresSchedules: List<AthleticsScoreSchedule>
) {
    /**
     * No-argument constructor gives page 1, page size 1 and no schedules.
     */
    constructor() : this(1, 1, emptyList())

    /** An empty page with the given number. */
    constructor(page: Int) : this(page, 0, emptyList())

    val scoreSchedules: List<AthleticsScoreSchedule>
        get() = scoresSchedules
}
