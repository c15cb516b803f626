/*
 * Wraps a list of date strings that defaults to empty, not null.
 */
package calendar2

data class CalendarDates(val dates: List<String> = emptyList())
