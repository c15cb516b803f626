/*
 * Folder node in the document tree, holding files and subfolders; documentId is passed once as the
 * base id, with every flag false.
 */
package app.documents.model

import com.branelor.materials.documents.provider.domain.DocumentsFile

class DocumentFolder(
    var documentId: Long = -1,
    var name: String? = null,
    var assets: List<DocumentsFile> = emptyList(),
    var folders: List<DocumentFolder> = emptyList(),
    var index: Int = 0
) : DocumentItem(documentId, childFile = false, parentFolder = false, rootDirectory = false)
