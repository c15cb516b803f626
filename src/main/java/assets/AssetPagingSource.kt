package assets

import app.network2.NetworkBoundResource
import assetdomain.AssetPage
import assetdto.AssetListResponse

/**
 * Loads one page of assets per instance; page is fixed at construction, so each page needs a new
 * instance.
 */
internal class AssetPagingSource(
    private val repository: AssetRepository,
    private val page: Int,
    private val folderId: Long?,
    private val searchQuery: String?,
    private val perPage: Int,
) : NetworkBoundResource<AssetPage, AssetListResponse?>() {

    override suspend fun fetchFromNetwork() = repository.api.getEvents(
        folderId, searchQuery, perPage, page
    )

    override fun processResponse(response: AssetListResponse?): AssetPage {
        return repository.mapper.mapEventListResponse(response, page)
    }

    /**
     * Always fetches from the network, never from cache.
     */
    override fun shouldUseCache(): Boolean = false
    /**
     * Failures yield an empty AssetPage, and the message is dropped.
     */
    override fun emptyResult(message: String?): AssetPage {
        return AssetPage()
    }
}
