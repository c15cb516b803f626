package athletics.events

import assets.AssetRepository
import events.EventUiMapper
import model.AssetPage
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

    override fun createListDataSource() =
        AthleticsEventsPagingSource(repository, mapper, query, categoryId)
}
