package app.feed.source

import app.feeds.api.FeedsApi
import app.pagination.ListPagingDataSource
import feature.flags.UiState
import kotlinx.coroutines.flow.Flow
import model.BaseModel

/**
 * Pages through the combined feed of [sectionId], narrowed to [filterId] when one is set.
 */
class CombinedFeedDataSource(
    private val api: FeedsApi,
    private val sectionId: Long,
    private val filterId: Long?
) : ListPagingDataSource<List<BaseModel>>() {

    /**
     * Every call builds a new page resource; key is passed on as the API page number.
     */
    override fun fetchPage(key: Int, loadSize: Int): Flow<UiState<List<BaseModel>>> =
        CombinedFeedPage(api, sectionId, filterId, key, loadSize).flow

    /**
     * Items are the models as they come, posts and articles mixed.
     */
    override fun mapToItems(data: List<BaseModel>): List<*> = data

    // The response tells no totals, so paging goes on while pages come back non-empty.
    override fun getStartIndex(data: List<BaseModel>): Int = if (data.isEmpty()) 0 else Int.MAX_VALUE

    /**
     * Int.MAX_VALUE stands for an unknown total; an empty page reports 0, which ends paging.
     */
    override fun getTotalCount(data: List<BaseModel>): Int = if (data.isEmpty()) 0 else Int.MAX_VALUE
}
