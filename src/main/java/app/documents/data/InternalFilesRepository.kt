/*
 * Fetches a document's file info from the directory API for a given URL, wrapping the call with
 * getNetworkResource to return a Resource.
 */
package app.documents.data

import app.documents.api.DirectoryApi
import app.documents.model2.DocumentDTO
import app.network2.getNetworkResource
import documents.repository.DocumentFileApi
import feature.flags.Resource

class InternalFilesRepository(private val api: DirectoryApi) : DocumentFileApi {

    override suspend fun fetchFiles(url: String): Resource<DocumentDTO> {

        return getNetworkResource { api.getFileInfo(url) }

    }
}
