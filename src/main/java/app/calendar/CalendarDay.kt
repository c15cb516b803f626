/*
 * One calendar cell; all-empty defaults mark padding before a month's first day.
 */
package app.calendar

data class CalendarDay(
    val yearMonthDay: String = "",
    val text: String = ""
)
