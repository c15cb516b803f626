/*
 * Converts a nullable ApiResponse into one CombinedFeedData that holds event, feed and menu lists
 * plus the response location. Each list is mapped on its own from response.data. A null response,
 * missing data or absent list yields an empty list instead of failing. Nullable strings become
 * empty strings, and ids and times pass through BooleanUtils.parseTimestamp. Event date labels are
 * shortened according to the app date format, and menu date labels are recomputed from the menu
 * name when that name parses into a Calendar.
 */
package app.mapping

import app.events.model.EventUi
import app.feed.CombinedFeed
import app.feed.CombinedFeedData
import app.feed.LocationInfo
import locale.AppLocale
import app.menu.Menu
import app.menu2.ApiResponse
import app.menu2.Event
import app.menu2.Location
import app.menu2.LocationRecord
import app.menu2.MenuRecord
import app.ui.AppUtils
import app.util.BooleanUtils
import java.util.Calendar
import java.util.Locale

object ResultMapper {
    @JvmStatic
    fun toResult(response: ApiResponse?): CombinedFeedData {
        // Each LocationRecord becomes one EventUi. The start and end fields keep the raw strings,
        // while startDate and endDate hold the display labels computed below.
        val events: List<EventUi> =
            response?.data?.events?.map { record: LocationRecord ->
                // When both formatted dates share the same letters (the month), one side keeps only its digits
                val end: String = if (AppLocale.getInstance().getDateFormat() == "MMM d yyyy") {
                    val start: String =
                        AppUtils.formatDateString(record.start)
                            .filter { it.isLetter() }
                    val end: String =         AppUtils.formatDateString(record.end)
                        .filter { it.isLetter() }

                    /**
                     * Both conditions must hold: the letters must match and the full strings must
                     * differ. For example, "Mar 3 2024" and "Mar 5 2024" qualify, while two
                     * identical dates keep both labels whole.
                     */
                    if (start == end && AppUtils.formatDateString(record.start) !=
                        AppUtils.formatDateString(record.end)
                    ) {
                        val digits: String =
                            AppUtils.formatDateString(record.end).filter { it.isDigit() }
                        digits
                    } else {

                        AppUtils.formatDateString(record.end)
                    }
                } else {
                    AppUtils.formatDateString(record.end)
                }
                // Mirrors the end branch. The start label stays whole for "MMM d yyyy"; otherwise
                // it keeps only its digits under the same two conditions.
                val start: String = if (AppLocale.getInstance().getDateFormat() == "MMM d yyyy") {
                    AppUtils.formatDateString(record.start)
                } else {
                    val start: String =         AppUtils.formatDateString(record.start)
                        .filter { it.isLetter() }
                    val end: String =         AppUtils.formatDateString(record.end)
                        .filter { it.isLetter() }

                    if (start == end && AppUtils.formatDateString(record.start) !=
                        AppUtils.formatDateString(record.end)
                    ) {
                        AppUtils.formatDateString(record.start)
                            .filter { it.isDigit() }
                    } else {
                        AppUtils.formatDateString(record.start)
                    }
                }
                EventUi(
                    id = BooleanUtils.parseTimestamp(record.id),
                    title = record.title ?: "",
                    venue = record.venue ?: "",
                    description = record.description ?: "",
                    allDay = BooleanUtils.toBooleanOrFalse(record.allDay),
                    start = record.start ?: "",
                    end = record.end ?: "",
                    lat = record.latitude ?: "",
                    lng = record.longitude ?: "",
                    startDate = start,
                    endDate = end,
                    duration = "${record.start?.let { AppUtils.formatIsoDateTime(it) }} - ${record.end?.let { AppUtils.formatIsoDateTime(it) }}",
                    timestamp = BooleanUtils.parseTimestamp(record.time)
                )
            } ?: emptyList()
        // Each Event record maps one-to-one onto a CombinedFeed. Null attachment and tag lists
        // become empty lists, so these two fields are not null here.
        val feeds: List<CombinedFeed> =
            response?.data?.records?.map { event: Event ->
                CombinedFeed(
                    id = BooleanUtils.parseTimestamp(event.id),
                    title = event.title ?: "",
                    description = event.description ?: "",
                    subject = event.subject ?: "",
                    category = event.category ?: "",
                    url = event.url ?: "",
                    author = event.author ?: "",
                    source = event.source ?: "",
                    note = event.note ?: "",
                    link = event.link ?: "",
                    type = event.type ?: "",
                    attachments = event.attachments ?: emptyList(),
                    tags = event.tags ?: emptyList(),
                    status = event.status ?: ""
                )
            } ?: emptyList()

        // Menu fields are first filled from the record. Month, dayOfWeek and dayOfMonth may then
        // be overwritten from the parsed name.
        val menus: List<Menu> =
            response?.data?.menus?.map { menuRecord: MenuRecord ->
                val name: String = menuRecord.name ?: ""
                val menu = Menu(
                    BooleanUtils.parseTimestamp(menuRecord.id),
                    name,
                    menuRecord.breakfast ?: "",
                    menuRecord.lunch ?: "",
                    menuRecord.dinner ?: "",
                    menuRecord.date ?: "",
                    menuRecord.month ?: "",
                    menuRecord.dayOfWeek ?: "",
                    menuRecord.dayOfMonth ?: ""
                )
                // When parseCalendar returns null, the record's own month and day strings stay in
                // place.
                val calendar = BooleanUtils.parseCalendar(name)
                calendar?.let {
                    // Short names follow the device default locale, so the same date can read
                    // "Mar" in one locale and different text in another. A null display name
                    // becomes an empty string.
                    menu.month = it.getDisplayName(
                        Calendar.MONTH,
                        Calendar.SHORT,
                        Locale.getDefault()
                    ) ?: ""
                    menu.dayOfWeek = it.getDisplayName(
                        Calendar.DAY_OF_WEEK,
                        Calendar.SHORT,
                        Locale.getDefault()
                    ) ?: ""
                    // The day of month is the plain number with no padding; for example, 7 becomes
                    // "7".
                    menu.dayOfMonth = it.get(Calendar.DAY_OF_MONTH).toString()
                }
                menu
            } ?: emptyList()
        // A null response or null location leaves both coordinates as empty strings.
        val location: Location? = response?.location
        val locationInfo = LocationInfo(
            latitude = location?.latitude ?: "",
            longitude = location?.longitude ?: ""
        )
        return CombinedFeedData(events, feeds, menus, locationInfo)
    }
}
