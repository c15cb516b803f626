package documents.repository

import app.documents.model.DocumentFolder
import app.documents.model2.ParentDirectoryDTO
import app.network2.NetworkBoundResource
import app.utils.toIntOrZero
import app.utils.toLongOrZero
import com.branelor.materials.documents.provider.domain.DocumentsFile

class DocumentsFilesResource(val dataSources: DocumentsDataSources, val folderId: String) :
    NetworkBoundResource<DocumentFolder, ParentDirectoryDTO, app.documents.local.DocumentFolder>() {

    /**
     * Never fetches, so the result comes only from what the base class does without the network.
     */
    override fun shouldFetch(): Boolean {
        return false
    }

    override suspend fun fetchFromApi() = dataSources.filesDataSource.getDirectory(folderId)


    override fun processResponse(response: ParentDirectoryDTO?): DocumentFolder? {
        // A missing response or id yields 0 rather than null.
        val id = response?.id.toLongOrZero()
        val name = response?.name
        val files = response?.files?.map {
            DocumentsFile(
                downloadUrl = it.downloadUrl ?: "",
                filename = it.name ?: "",
                size = it.size ?: "",
                mimeGroup = it.mimeType ?: "",
            ).apply {
                this.id = it.id.toLongOrZero()
            }
        } ?: emptyList()
        val folders = response?.directories?.map {
            DocumentFolder(
                documentId = it.id.toLongOrZero(),
                name = it.name,
                index = it.fileCount.toIntOrZero()
            )
        } ?: emptyList()
        return DocumentFolder(documentId = id, name = name, assets = files, folders = folders)
    }

    /**
     * Returns a placeholder folder with id -2 instead of mapping the entity, since this resource
     * has no local counterpart.
     */
    override fun mapToEntities(item: app.documents.local.DocumentFolder): DocumentFolder {
        return DocumentFolder(documentId = -2)
    }
}
