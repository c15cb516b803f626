/*
 * Fetches one page of menus from the dining API using a cursor, page number and page size, then
 * turns the response into a MenuPage. processResponse copies each menu item, replacing missing
 * values with defaults. When the item's name parses as a date, the month and day fields are
 * refilled from that date. It then derives page info from the response meta and the item count,
 * and wraps the meta disclaimer strings in a StringPair.
 */
package forms.data

import app.extensions.toCalendar
import app.menu.Menu
import app.menu.MenuPage
import app.menu.StringPair
import app.menus.response.MenusResponse
import app.network2.NetworkBoundResource
import app.pagination.calculatePageInfo
import java.util.Calendar
import java.util.Locale

internal class FormsPagingSource(
    private val dependencies: FormsDataSources,
    private val pageSize: Int,
    private val cursor: Long?,
    private val pageNumber: Int
) : network.NetworkOnlyResource<MenuPage, MenusResponse>() {

    /**
     * The cursor, page number and page size go to getMenus unchanged, so a null cursor is passed
     * as null.
     */
    override suspend fun fetchFromApi() = dependencies.api.getMenus(cursor, pageNumber, pageSize)

    override fun processResponse(response: MenusResponse?) = with(dependencies.mapper) {
        // A null response or null menus list gives an empty list, so items.size is 0 further down.
        val items = response?.menus?.map {
            // A missing id becomes 0L and each missing string becomes empty.
            Menu(
                it.id ?: 0L,
                it.name.orEmpty(),
                it.breakfast.orEmpty(),
                it.lunch.orEmpty(),
                it.dinner.orEmpty(),
                it.date.orEmpty(),
                it.month.orEmpty(),
                it.dayOfWeek.orEmpty(),
                it.dayOfMonth.orEmpty()
            ).apply {
                // The calendar day is parsed from the item's name field
                val calendar = it.name.orEmpty().toCalendar()
                // When the name does not parse, month, dayOfWeek and dayOfMonth keep the values
                // copied from the response.
                if (calendar != null) {
                    // Both names use the short form in the device's default locale, so a date in
                    // March gives "Mar" in English; the day of month has no zero padding, so the
                    // 5th gives "5".
                    val month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()).orEmpty()
                    val dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()).orEmpty()
                    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH).toString()
                    this.month = month
                    this.dayOfWeek = dayOfWeek
                    this.dayOfMonth = dayOfMonth
                }
            }
        }.orEmpty()
        // calculatePageInfo receives the meta (possibly null), the number of items on this page
        // and the requested page size.
        val (pageInfo, hasNext) = calculatePageInfo(response?.meta, items.size, pageSize)
        // Either disclaimer string is null when meta or its disclaimer is missing.
        val disclaimer = StringPair(
            response?.meta?.disclaimer?.fdaStatement,
            response?.meta?.disclaimer?.mobileLinkText
        )
        MenuPage(directory = items, totalPages = pageInfo, totalCount = hasNext, filter = disclaimer)
    }

    override fun shouldFetch() = false

    fun loadFromDb(data: Any?) = MenuPage()

}
