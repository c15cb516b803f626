package athletics.events

import assets.AssetRepository
import events.EventUiMapper
import assetdomain.AssetPage
import app.pagination.ListDataSourceFactory

class AthleticsEventsPagingSourceFactory(
    private val repository: AssetRepository,
    private val mapper: EventUiMapper
) : ListDataSourceFactory<AssetPage>() {
    /**
     * Filters are read only when a data source is created, so changes apply to the next source,
     * not the current one.
     */
    var categoryId: Long? = null
    var query: String? = null

    /** The day events are listed for; the events API takes it as the query's date. */
    var selectedDate: String?
        get() = query
        set(value) {
            query = value
        }

    override fun createListDataSource() =
        AthleticsEventsPagingSource(repository, mapper, query, categoryId)
}
