/*
 * Loads one page of assets from the network only. fetchFromNetwork asks the repository's events
 * API for the folder, query, page and page size, and processResponse maps the reply into an
 * AssetPage tagged with the same page.
 */
package assets

import app.network2.NetworkBoundResource
import assetdomain.AssetPage
import app.events.model.AssetListResponse

internal class AssetPagingSource(
    private val repository: AssetRepository,
    private val page: Int,
    private val folderId: Long?,
    private val searchQuery: String?,
    private val perPage: Int,
) : network.NetworkOnlyResource<AssetPage, AssetListResponse>() {

    /**
     * A null searchQuery is sent as an empty string.
     */
    override suspend fun fetchFromNetwork() = repository.api.getEvents(
        folderId, searchQuery.orEmpty(), page, perPage
    )

    override fun processResponse(response: AssetListResponse?): AssetPage {
        return repository.mapper.mapEventListResponse(response, page)
    }

    fun shouldUseCache(): Boolean = false
    /**
     * Ignores the message and returns a default, empty AssetPage.
     */
    fun emptyResult(message: String?): AssetPage {
        return AssetPage()
    }
}
