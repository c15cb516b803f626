/*
 * Loads pages of events for the athletics events list. Each page request builds a new
 * AssetPagingSource filtered by category and query and returns its flow, and each loaded AssetPage
 * is turned into EventUi rows. The query and category are fixed when the instance is built, so new
 * filters need a new instance.
 */
package athletics.events

import assets.AssetPagingSource
import assets.AssetRepository
import app.events.model.EventUi
import events.EventUiMapper
import assetdomain.AssetPage
import app.pagination.ListPagingDataSource
import util.formatDateString
import util.formatIsoDateTime

class AthleticsEventsPagingSource(
    private val repository: AssetRepository,
    private val mapper: EventUiMapper,
    private val query: String?,
    private val categoryId: Long?
) : ListPagingDataSource<AssetPage>() {
    /**
     * The page number, category, query and page size are passed to AssetPagingSource in that
     * order.
     */
    override fun fetchPage(page: Int, pageSize: Int) =
        AssetPagingSource(repository, page, categoryId, query, pageSize).flow

    override fun mapToItems(data: AssetPage): List<EventUi> {
        return data.assets.map { asset ->
            with(asset) {
                // Copies the asset's fields, then adds display dates and a duration built as
                // "<start> - <end>" from the ISO-formatted times.
                EventUi(
                    id = id,
                    title = title,
                    venue = venue,
                    description = description,
                    allDay = allDay,
                    start = start,
                    end = end,
                    lat = lat,
                    lng = lng,
                    expanded = expanded,
                    startDate = start.formatDateString(),
                    endDate = end.formatDateString(),
                    duration = "${start.formatIsoDateTime()} - ${end.formatIsoDateTime()}",
                    customSectionId = customSectionId
                )
            }
        }
    }

    override fun getStartIndex(data: AssetPage) = data.itemCount

    override fun getTotalCount(data: AssetPage) = data.pageIndex
}
