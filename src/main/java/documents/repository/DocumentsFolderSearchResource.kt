/*
 * Searches documents by key through the cloud API and wraps the matching files in one
 * DocumentFolder with no subfolders, marked with documentId -2.
 */
package documents.repository

import app.documents.model.DocumentFolder
import app.documents.model2.FileSearchResponse
import app.network2.NetworkBoundResource

class DocumentsFolderSearchResource(private val dataSources: DocumentsDataSources, private val key: String) :
    NetworkBoundResource<DocumentFolder, FileSearchResponse, app.documents.local.DocumentFolder>() {

    override fun shouldFetch(): Boolean {
        return false
    }

    override fun processResponse(response: FileSearchResponse?): DocumentFolder? {

        // A null response or null results give an empty file list.
        val files = response?.results?.map { dataSources.mapper.toDocumentFile(it) } ?: listOf()
        return DocumentFolder(documentId = -2, assets = files, folders = listOf())
    }

    public override suspend fun fetchFromApi() = dataSources.cloudDataSource.searchDocuments(key)


    override fun mapToEntities(item: app.documents.local.DocumentFolder): DocumentFolder {
        // Returns the same -2 marker whatever entity is passed.
        return DocumentFolder(documentId = -2)
    }
}
