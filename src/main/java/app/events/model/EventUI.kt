package app.events.model

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class EventUI(

    val id: Long = 0,
    val title: String = "",
    val venue: String = "",
    val description: String = "",
    val all_day: Boolean = false,
    val formatted_start: String = "",
    val formatted_end: String = "",
    val latitude: String = "",
    val longitude: String = "",
    var expanded: Boolean = false,
    var startDate: String = "",
    var endDate: String = "",
    var parsedTime: String = "",
    var customSectionId: Long = 0
)
