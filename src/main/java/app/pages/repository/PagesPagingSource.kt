package app.pages.repository

import app.network2.NetworkBoundResource
import app.pages.Page
import bc.PagesResponse
import retrofit2.Response

class PagesPagingSource(val repository: PagesRepository) : NetworkBoundResource<Any, PagesResponse, Any>() {
    
    /**
     * A null response or null pages list becomes an empty list.
     */
    override fun processResponse(response: PagesResponse?): List<Page> {
        return (response as PagesResponse?)?.pages ?: emptyList()
    }

    /**
     * Null database data becomes an empty list.
     */
    override fun fromDisk(mappedDtoData: Any?): Any {
        return mappedDtoData ?: emptyList<Any>()
    }

    /**
     * Always false, so the disk cache is skipped and the pages come straight from the network.
     */
    override fun shouldFetch(): Boolean = false

    override suspend fun fetchFromApi(): Response<PagesResponse> {
        return repository.pagesAPI.fetchPages()
    }
}
