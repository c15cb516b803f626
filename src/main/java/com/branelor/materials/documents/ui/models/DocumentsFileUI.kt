/*
 * Holds one file row of the documents list; every value defaults to empty, so a partly filled
 * mapping still builds.
 */
package com.branelor.materials.documents.ui.models

import app.documents.mapper.OwnerUI

data class DocumentsFileUI(
    val url: String = "",
    val fileName: String = "",
    val fileSize: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val fileExtension: String = "",
    val fileFullName: String = "",
    val mimeType: String = "",
    val mimeGroup: String = "",
    val owner: OwnerUI = OwnerUI(),
    val groups: String = ""
) : DocumentUI() {
    // Set after creation by the mapper; not part of equals
    var icon: Int = 0
    /**
     * The name that DocumentUI requires is the file name, while fullName returns fileFullName
     * unchanged.
     */
    override val name: String get() = fileName
    val fullName: String get() = fileFullName
}
