package com.branelor.materials.documents.ui.models

class DocumentsFolderUI(
    id: Long = 0,
    override val name: String = "",
    val files: List<DocumentsFileUI> = emptyList(),
    var subFolders: List<DocumentsFolderUI> = emptyList(),
    /** The folder's item count (the server's items_count, or a directory's children count). */
    val index: Int = 0
) : DocumentUI() {
    /**
     * id belongs to the base class, so the constructor value is written to it here instead of
     * being declared as a property.
     */
    init {
        this.id = id
    }
    val folderName: String get() = name
    /** The folder's rows: its subfolders, then its files. */
    val documents: List<DocumentUI> get() = subFolders + files
    val itemsCount: Int get() = index
}
