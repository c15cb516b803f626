/*
 * Turns one directory listing from the directory API into a DocumentFolder domain object, mapping
 * files and subfolders field by field. shouldFetch returns false and mapToEntities returns a fixed
 * placeholder, and the NetworkBoundResource base decides how these combine with fetchFromApi.
 */
package documents.repository

import app.documents.model.DocumentFolder
import app.documents.model2.ParentDirectoryDTO
import app.network2.NetworkBoundResource
import extensions.orZero
import com.branelor.materials.documents.provider.domain.DocumentsFile

class DocumentsFilesResource(val dataSources: DocumentsDataSources, val folderId: String) :
    NetworkBoundResource<DocumentFolder, ParentDirectoryDTO, app.documents.local.DocumentFolder>() {

    override fun shouldFetch(): Boolean {
        return false
    }

    override suspend fun fetchFromApi() = dataSources.filesDataSource.getDirectory(folderId)


    override fun processResponse(response: ParentDirectoryDTO?): DocumentFolder? {
        // A null response yields id 0, a null name and empty file and folder lists, never a null
        // folder.
        val id = response?.id.orZero()
        val name = response?.filename
        val files = response?.files?.map {
            DocumentsFile(
                url = it.downloadUrl ?: "",
                fileName = it.filename ?: "",
                fileSize = it.size ?: "",
                mimeGroup = it.mimeType ?: "",
            ).apply {
                this.id = it.id.orZero()
            }
        } ?: emptyList()
        val folders = response?.directories?.map {
            DocumentFolder(
                documentId = it.id.orZero(),
                name = it.filename,
                index = it.childrenCount.orZero()
            )
        } ?: emptyList()
        return DocumentFolder(documentId = id, name = name, assets = files, folders = folders)
    }

    override fun mapToEntities(item: app.documents.local.DocumentFolder): DocumentFolder {
        // Returns documentId -2 whatever entity is passed, the same marker the search resource
        // uses.
        return DocumentFolder(documentId = -2)
    }
}
