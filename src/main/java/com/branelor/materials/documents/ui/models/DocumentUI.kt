/*
 * Gives file rows and folder rows one base type over DocumentItem: each subclass supplies a name,
 * and the flags below read and write the inherited childFile, parentFolder and rootDirectory
 * values.
 */
package com.branelor.materials.documents.ui.models

import app.documents.model.DocumentItem

/**
 * A row of the documents list: either a file or a folder.
 */
abstract class DocumentUI : DocumentItem() {
    abstract val name: String
    /**
     * Java code sees these accessors as isChildFileFlag and setChildFileFlag instead of the
     * default names; the other two flags are renamed the same way.
     */
    @get:JvmName("isChildFileFlag") @set:JvmName("setChildFileFlag")
    var isChildFile: Boolean
        get() = childFile
        set(value) { childFile = value }
    @get:JvmName("isParentFolderFlag") @set:JvmName("setParentFolderFlag")
    var isParentFolder: Boolean
        get() = parentFolder
        set(value) { parentFolder = value }
    @get:JvmName("isRootDirectoryFlag") @set:JvmName("setRootDirectoryFlag")
    var isRootDirectory: Boolean
        get() = rootDirectory
        set(value) { rootDirectory = value }
}
