package app.pages.repository

import app.network2.NetworkBoundResource
import bc.PagesResponse

class PagesPagingSource(val repository: PagesRepository) : NetworkBoundResource<Any, Any>() {
    
    /**
     * A null response or null pages list becomes an empty list.
     */
    override fun processResponse(response: Any?): Any {
        return (response as PagesResponse?)?.pages ?: emptyList()
    }

    /**
     * Null database data becomes an empty list.
     */
    override fun loadFromDb(mappedDtoData: Any?): Any {
        return mappedDtoData ?: emptyList<Any>()
    }

    /**
     * Always false, so this source never calls createCall.
     */
    override fun shouldFetch(): Boolean = false

    override suspend fun createCall(): Any {
        return repository.pagesAPI.fetchPages()
    }
}
