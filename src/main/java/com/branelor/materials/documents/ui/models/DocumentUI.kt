package com.branelor.materials.documents.ui.models

import app.documents.model.DocumentItem

/**
 * A row of the documents list: either a file or a folder.
 */
abstract class DocumentUI : DocumentItem() {
    abstract val name: String
    val isChildFile: Boolean get() = childFile
    val isParentFolder: Boolean get() = parentFolder
    val isRootDirectory: Boolean get() = rootDirectory
}
