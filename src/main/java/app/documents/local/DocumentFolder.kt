package app.documents.local

/**
 * A documents folder as it is kept locally (in [app.documents.DocumentFolderList]): its files and
 * subfolders as local entities.
 */
data class DocumentFolder(
    val id: Long = 0L,
    val name: String? = null,
    val assets: List<FileEntity>? = emptyList(),
    val folders: List<DocumentFolder>? = emptyList(),
    val index: Int? = 0
) {
    // The name the documents resources read the id by.
    val documentId: Long
        get() = id
}

/**
 * A file of a locally kept folder.
 */
data class FileEntity(
    val fileName: String = "",
    val url: String = "",
    val fileExtension: String = "",
    val fileSize: String = ""
)
