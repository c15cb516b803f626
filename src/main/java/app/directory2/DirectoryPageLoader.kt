/*
 * Loads one page of the staff directory through the NetworkBoundResource base. fetchFromNetwork
 * requests the stored page with the stored filter and size. processResponse then maps the body
 * into a ContactDirectory with the repository's mapper.
 */
package app.directory2

import app.directory.ContactDirectory
import app.network2.NetworkBoundResource
import retrofit2.Response
import staff.StaffDirectoryResponse

class DirectoryPageLoader(
    private val repository: DirectoryRepository,
    private val pageSize: Int,
    private val filterId: Long?,
    private val page: Int
):NetworkBoundResource<ContactDirectory, StaffDirectoryResponse, ContactDirectory>() {
    override fun shouldFetch(): Boolean {
        return false
    }

    override fun processResponse(response: StaffDirectoryResponse?): ContactDirectory? {
        // `run` brings the mapper's toPageModel extension into scope. The possibly null response
        // is passed on unchanged.
        return repository.mapper.run { response.toPageModel(pageSize) }
    }

    override suspend fun fetchFromNetwork(): Response<StaffDirectoryResponse> {
        return repository.api.getDirectories(filterId = filterId, page = page, pageSize = pageSize)
    }

    /**
     * Returns a new empty ContactDirectory and ignores the response.
     */
    fun emptyResult(response: StaffDirectoryResponse?): ContactDirectory? {
        return ContactDirectory()
    }

}
