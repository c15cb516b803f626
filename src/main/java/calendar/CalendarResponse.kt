package calendar

import com.google.gson.annotations.SerializedName

/**
 * The calendar's answer: under data, the events keyed by their day (yyyy-MM-dd).
 */
class CalendarResponse(@SerializedName("data") private val data: Data? = null) {
    fun data(): Data? = data

    /**
     * A response without data or events yields null here, not an empty map.
     */
    class Data(@SerializedName("events") private val events: Map<String, Any?>? = null) {
        fun events(): Map<String, Any?>? = events
    }
}
