/*
 * Holds one event's display data in a data class whose fields all default to empty, zero or false;
 * startDate, endDate, duration, expanded and customSectionId can be reassigned after creation.
 */
package app.events.model

data class EventUi(

    val id: Long = 0,
    val title: String = "",
    val venue: String = "",
    val description: String = "",
    val allDay: Boolean = false,
    val start: String = "",
    val end: String = "",
    val lat: String = "",
    val lng: String = "",
    var startDate: String = "",
    var endDate: String = "",
    var duration: String = "",
    val timestamp: Long = 0,
    var expanded: Boolean = false,
    val url: String = "",
    var customSectionId: Long = 0
) {
    // The names the share text uses.
    val isAllDay: Boolean get() = allDay
    /**
     * Reads duration on each call, so it follows any later reassignment of duration.
     */
    val time: String get() = duration
    val location: String get() = venue
}
