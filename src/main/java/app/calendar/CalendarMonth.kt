package app.calendar

/**
 * One page of the calendar: the month's days, led by empty days up to the first weekday.
 * yearMonth identifies the month; title is the text shown above it.
 */
data class CalendarMonth(
    val yearMonth: String,
    val days: List<CalendarDay>,
    val title: String
)
