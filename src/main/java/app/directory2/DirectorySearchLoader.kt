/*
 * Runs a staff directory search through the NetworkBoundResource base. fetchFromNetwork sends the
 * filter and search text. processResponse maps the body into a ContactDirectory with the
 * repository's mapper.
 */
package app.directory2

import app.directory.ContactDirectory
import app.network2.NetworkBoundResource
import retrofit2.Response
import staff.StaffDirectoryResponse

class DirectorySearchLoader(
    private val repository: DirectoryRepository,
    private val pageSize: Int,
    private val filterId: Long?,
    private val searchText: String
):NetworkBoundResource<ContactDirectory, StaffDirectoryResponse, ContactDirectory>() {
    override fun shouldFetch(): Boolean {
        return false
    }

    override fun processResponse(response: StaffDirectoryResponse?): ContactDirectory? {
        // pageSize is used only here, in mapping, because the search request does not send it.
        return repository.mapper.run { response.toPageModel(pageSize) }
    }

    override suspend fun fetchFromNetwork(): Response<StaffDirectoryResponse> {
        return repository.api.searchDirectories(filterId = filterId, searchText = searchText)
    }

    /**
     * Returns a new empty ContactDirectory and ignores the response.
     */
    fun emptyResult(response: StaffDirectoryResponse?): ContactDirectory? {
        return ContactDirectory()
    }

}
