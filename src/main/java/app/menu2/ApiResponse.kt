/*
 * Gson models of the feed response: ApiResponse holds the payload and a location, ApiData splits
 * the payload into three lists, and each remaining class describes one list element or the
 * location. Every constructor parameter has a default, so Kotlin also emits a no-argument
 * constructor. Gson builds each object through that constructor, so any key absent from the JSON,
 * or sent as null, leaves its field null rather than failing the parse. Readers must therefore
 * null-check every field, down to the list elements, before use.
 */
package app.menu2

import com.google.gson.annotations.SerializedName

/**
 * The school's home feed: upcoming events, feed records and menus, and the school's location.
 * Every field is nullable with a null default.
 */
data class ApiResponse(
    @SerializedName("data") val data: ApiData? = null,
    @SerializedName("location") val location: Location? = null,
)

/**
 * The JSON key "events" decodes into LocationRecord elements and "records" decodes into Event
 * elements. A key that is missing or null gives a null list, not an empty one.
 */
data class ApiData(
    @SerializedName("events") val events: List<LocationRecord>? = null,
    @SerializedName("records") val records: List<Event>? = null,
    @SerializedName("menus") val menus: List<MenuRecord>? = null,
)

/**
 * An event with its place and time.
 */
data class LocationRecord(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("venue") val venue: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName(value = "all_day", alternate = ["allDay"]) val allDay: Boolean? = null,
    @SerializedName("start") val start: String? = null,
    @SerializedName("end") val end: String? = null,
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("time") val time: String? = null,
)

/**
 * A record of the combined feed (an article, a post, ...).
 */
data class Event(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("author") val author: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("attachments") val attachments: List<String>? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("status") val status: String? = null,
)

/**
 * One day's menu.
 */
data class MenuRecord(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("breakfast") val breakfast: String? = null,
    @SerializedName("lunch") val lunch: String? = null,
    @SerializedName("dinner") val dinner: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("month") val month: String? = null,
    @SerializedName("dayOfWeek") val dayOfWeek: String? = null,
    @SerializedName("dayOfMonth") val dayOfMonth: String? = null,
)

/**
 * Coordinates stay strings exactly as sent; any numeric parsing, and any handling of blank or
 * malformed values, is left to the caller.
 */
data class Location(
    @SerializedName("latitude") val latitude: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
)
