/*
 * Translates document-folder trees and file records between three shapes: server responses,
 * locally stored entities, and the DocumentFolder and DocumentsFile models. Folder conversions
 * recurse into child folders and pass each asset through the matching file converter, so one call
 * converts a whole tree. Response and entity inputs turn missing names, lists and counts into
 * empty defaults, while the model-to-entity path copies fields as they are. mapDocsFileInfo is a
 * separate path that builds a fuller DocumentsFile from a DocumentDTO.
 */
package app.menus.mapping

import app.documents.model.DocumentFolder
import app.documents.model2.FileResponse
import app.documents.model2.DocumentDTO
import app.documents.model.DocumentOwner
import app.documents.model2.FolderResponse
import com.branelor.materials.documents.provider.domain.DocumentsFile
import app.documents.local.DocumentFolder as DocumentFolderEntity
import app.documents.local.FileEntity
import extensions.orZero
import extensions.orZeroInt

object MenuMapper {
    /**
     * Converts a folder response into a [DocumentFolder].
     */
    fun toMenu(folder: FolderResponse?): DocumentFolder {
        // A null folder yields a folder with no assets or subfolders, but here a missing
        // folderName stays null instead of becoming an empty string as in the entity path; the
        // server's itemsCount fills index.
        return DocumentFolder(
            documentId = orZero(folder?.id),
            name = folder?.folderName,
            assets = folder?.assets?.map { toDocumentFile(it) } ?: emptyList(),
            folders = folder?.folders?.map { toMenu(it) } ?: emptyList(),
            index = orZeroInt(folder?.itemsCount)
        )
    }

    /**
     * Takes a nullable entity for a top-level call, while nested folders go through
     * toMenuFromEntityStrict, which maps the same fields without the null checks on the folder
     * itself.
     */
    fun toMenuFromEntity(folder: DocumentFolderEntity?): DocumentFolder {
        return DocumentFolder(
            documentId = orZero(folder?.id),
            name = folder?.name ?: "",
            assets = folder?.assets?.map { toDocumentFileFromEntity(it) } ?: emptyList(),
            folders = folder?.folders?.map { toMenuFromEntityStrict(it) } ?: emptyList(),
            index = folder?.index ?: 0
        )
    }

    fun toMenuFromEntityStrict(folder: DocumentFolderEntity): DocumentFolder {
        return DocumentFolder(
            documentId = orZero(folder.id),
            name = folder.name ?: "",
            assets = folder.assets?.map { toDocumentFileFromEntity(it) } ?: emptyList(),
            folders = folder.folders?.map { toMenuFromEntityStrict(it) } ?: emptyList(),
            index = folder.index ?: 0
        )
    }

    /**
     * Each null field becomes an empty string, so the resulting file never holds null for these
     * four values.
     */
    fun toDocumentFile(file: FileResponse): DocumentsFile {
        return DocumentsFile(
            fileName = file.fileName ?: "",
            url = file.url ?: "",
            fileSize = file.fileSize ?: "",
            fileExtension = file.fileExtension ?: "")
    }

    /**
     * A null entity yields a file whose four fields are all empty strings.
     */
    fun toDocumentFileFromEntity(file: FileEntity?): DocumentsFile {
        return DocumentsFile(
            fileName = file?.fileName ?: "",
            url = file?.url ?: "",
            fileSize = file?.fileSize ?: "",
            fileExtension = file?.fileExtension ?: "")
    }

    /**
     * Only name, URL, extension and size are passed to the entity; other DocumentsFile fields such
     * as owner or timestamps are not handed over.
     */
    fun toFileEntity(file: DocumentsFile): FileEntity {
        return FileEntity(
            fileName = file.fileName,
            url = file.url,
            fileExtension = file.fileExtension,
            fileSize = file.fileSize
        )
    }

    /**
     * Walks the model tree depth-first, converting every asset and subfolder, so the entity
     * mirrors the whole tree, with index carried over unchanged.
     */
    fun toMenuEntity(folder: DocumentFolder): DocumentFolderEntity {
        return DocumentFolderEntity(
            id = folder.id,
            name = folder.name,
            assets = folder.assets.map { toFileEntity(it) },
            folders = folder.folders.map { toMenuEntity(it) },
            index = folder.index)
    }

    /**
     * A file's info from the server; [isFolder] marks a directory. Missing fields become empty
     * strings and the extension is taken from the file name.
     */
    fun mapDocsFileInfo(dto: DocumentDTO, isFolder: Boolean): DocumentsFile {
        // The extension is whatever follows the last dot: "menu.v2.pdf" gives "pdf", and a name
        // with no dot gives an empty string.
        val fileName = dto.filename.orEmpty()
        // Group names are joined with a comma and a space, so ["Staff", "Admin"] becomes "Staff,
        // Admin", and a null list or a null owner gives empty strings. The id is assigned after
        // construction through apply.
        return DocumentsFile(
            url = dto.downloadUrl.orEmpty(),
            fileName = fileName,
            fileSize = dto.size.orEmpty(),
            fileExtension = fileName.substringAfterLast('.', ""),
            createdAt = dto.createdAt.orEmpty(),
            updatedAt = dto.updatedAt.orEmpty(),
            mimeType = dto.mimeType.orEmpty(),
            mimeGroup = dto.mimeGroup.orEmpty(),
            owner = DocumentOwner(
                dto.owner?.arn.orEmpty(), dto.owner?.avatar.orEmpty(), dto.owner?.email.orEmpty(), dto.owner?.name.orEmpty()
            ),
            groups = dto.groupNames.orEmpty().joinToString(", "),
            childrenCount = dto.childrenCount ?: 0,
            isFolder = isFolder
        ).apply { id = dto.id.orZero() }
    }
}
