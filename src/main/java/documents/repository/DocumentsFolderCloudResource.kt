/*
 * Loads the root documents folder from the cloud API, maps its assets and folders through the
 * shared mapper, and writes the result into the local folder list. Stored entities are turned back
 * into domain folders with the same mapper.
 */
package documents.repository

import app.documents.model.DocumentFolder
import app.documents.model2.RootFolderResponse
import app.network2.NetworkBoundResource

class DocumentsFolderCloudResource(private val dataSources: DocumentsDataSources) :
    NetworkBoundResource<DocumentFolder, RootFolderResponse, app.documents.local.DocumentFolder>() {

    override fun shouldFetch(): Boolean {
        return false
    }

    override fun processResponse(response: RootFolderResponse?): DocumentFolder? {

        // A null response or null lists become empty lists, so the returned folder is never null.
        val files = response?.assets?.map { dataSources.mapper.toDocumentFile(it) } ?: listOf()
        val folders = response?.folders?.map { dataSources.mapper.toMenu(it) } ?: listOf()
        return DocumentFolder(assets = files, folders = folders)
    }

    public override suspend fun fetchFromApi() = dataSources.cloudDataSource.getDocuments()

    override suspend fun saveCallResult(item: DocumentFolder) {
        dataSources.localDataSource.addOrMoveFolder(
            app.documents.local.DocumentFolder(
                id = -1,
                name = null,
                assets = item.assets.map { dataSources.mapper.toFileEntity(it) },
                folders = item.folders.map { dataSources.mapper.toMenuEntity(it) },
                index = item.index
            )
        )
    }

    override fun mapToEntities(item: app.documents.local.DocumentFolder): DocumentFolder {
        return dataSources.mapper.toMenuFromEntity(item)
    }
}
