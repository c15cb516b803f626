/*
 * Keeps a list of document folders. addOrMoveFolder appends a folder only when no folder with its
 * id is present.
 */
package app.documents

import app.documents.local.DocumentFolder

class DocumentFolderList {
    val folders = ArrayList<DocumentFolder>()

    fun addOrMoveFolder(documentsFolder: DocumentFolder) {
        folders.firstOrNull { it.id == documentsFolder.id }
            ?: run { folders.add(documentsFolder) }

        // Removing and reinserting at the same index leaves the order as it was.
        folders.firstOrNull { it.id == documentsFolder.id }?.let {
            val index = folders.indexOf(it)
            folders.remove(it)
            folders.add(index, it)
        }
    }
}
