/*
 * Loads one folder by id. loadFromDb looks it up in the local folder list, fetchFromApi asks the
 * cloud API for it, and saveCallResult stores the mapped result back under the folder's own id.
 * shouldFetch is not overridden here, so the base class default applies.
 */
package documents.repository

import app.documents.model.DocumentFolder
import app.documents.model2.SingleFolderResponse
import app.network2.NetworkBoundResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DocumentsFolderDbResource(val dataSources: DocumentsDataSources, val folderId: Long) :
    NetworkBoundResource<DocumentFolder, SingleFolderResponse, app.documents.local.DocumentFolder>() {

    public override suspend fun fetchFromApi() = dataSources.cloudDataSource.getFolderDocuments(folderId)

    override fun loadFromDb(): Flow<app.documents.local.DocumentFolder> = flow {
        // Reads the list once per collection; a match is emitted a single time, and with no match
        // the flow completes empty.
        val folder = dataSources.localDataSource.folders.firstOrNull { it.documentId == folderId }
        folder?.let { emit(folder) }
    }

    override fun processResponse(response: SingleFolderResponse?): DocumentFolder? {
        // A null response passes null to the mapper, whose handling decides the result.
        return dataSources.mapper.toMenu(response?.folder)
    }

    override suspend fun saveCallResult(item: DocumentFolder) {
        dataSources.localDataSource.addOrMoveFolder(
            app.documents.local.DocumentFolder(
                id = item.documentId,
                name = item.name,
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
