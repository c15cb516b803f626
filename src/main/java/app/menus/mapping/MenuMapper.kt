package app.menus.mapping

import app.documents.model.DocumentFolder
import app.documents.model2.FileResponse
import app.documents.model2.FolderResponse
import com.branelor.materials.documents.provider.domain.DocumentsFile
import entity.DocumentFolderEntity
import entity.FileEntity
import extensions.orZero
import extensions.orZeroInt

/**
 * Maps folder and file trees between network responses, stored entities and the domain model,
 * substituting empty strings, empty lists and zero for missing values.
 */
object MenuMapper {
    /**
     * Converts a folder response into a [DocumentFolder].
     */
    fun toMenu(folder: FolderResponse?): DocumentFolder {
        // A null folder still yields a folder with id zero, no children and a null name; nested
        // folders are mapped recursively.
        return DocumentFolder(
            id = orZero(folder?.id),
            name = folder?.folderName,
            assets = folder?.assets?.map { toDocumentFile(it) } ?: emptyList(),
            folders = folder?.folders?.map { toMenu(it) } ?: emptyList(),
            index = orZeroInt(folder?.itemsCount)
        )
    }

    /**
     * Unlike toMenu, a missing name becomes an empty string here rather than null.
     */
    fun toMenuFromEntity(folder: DocumentFolderEntity?): DocumentFolder {
        return DocumentFolder(
            id = orZero(folder?.id),
            name = folder?.name ?: "",
            assets = folder?.assets?.map { toDocumentFileFromEntity(it) } ?: emptyList(),
            folders = folder?.folders?.map { toMenuFromEntityStrict(it) } ?: emptyList(),
            index = folder?.index ?: 0
        )
    }

    /**
     * Same mapping for a non-null entity; child folders recurse through this method, so nesting
     * depth is bounded only by the stack.
     */
    fun toMenuFromEntityStrict(folder: DocumentFolderEntity): DocumentFolder {
        return DocumentFolder(
            id = orZero(folder.id),
            name = folder.name ?: "",
            assets = folder.assets?.map { toDocumentFileFromEntity(it) } ?: emptyList(),
            folders = folder.folders?.map { toMenuFromEntityStrict(it) } ?: emptyList(),
            index = folder.index ?: 0
        )
    }

    /**
     * Each missing field becomes an empty string, so callers never see null text.
     */
    fun toDocumentFile(file: FileResponse): DocumentsFile {
        return DocumentsFile(
            fileName = file.fileName ?: "",
            url = file.url ?: "",
            fileSize = file.fileSize ?: "",
            fileExtension = file.fileExtension ?: "")
    }

    /**
     * A null entity gives a file whose fields are all empty strings.
     */
    fun toDocumentFileFromEntity(file: FileEntity?): DocumentsFile {
        return DocumentsFile(
            fileName = file?.fileName ?: "",
            url = file?.url ?: "",
            fileSize = file?.fileSize ?: "",
            fileExtension = file?.fileExtension ?: "")
    }

    fun toFileEntity(file: DocumentsFile): FileEntity {
        return FileEntity(
            fileName = file.fileName,
            url = file.url,
            fileExtension = file.fileExtension,
            fileSize = file.fileSize
        )
    }

    /**
     * Reverses toMenuFromEntityStrict, recursing through all subfolders.
     */
    fun toMenuEntity(folder: DocumentFolder): DocumentFolderEntity {
        return DocumentFolderEntity(
            id = folder.id,
            name = folder.name,
            assets = folder.assets.map { toFileEntity(it) },
            folders = folder.folders.map { toMenuEntity(it) },
            index = folder.index)
    }
}
