package com.branelor.materials.documents.provider.domain

import androidx.annotation.Keep
import ep.c_2
import app.documents.model.DocumentItem
import app.documents.model.DocumentOwner

/**
 * Every parameter has a default, so an instance can be built with no arguments. Only url,
 * fileName, fileSize and fileExtension carry c_2 names; the rest keep their Kotlin names and are
 * empty, zero or false unless set.
 */
@Keep
data class DocumentsFile(
    @c_2("url")
    val url: String = "",
    @c_2("file_name")
    val fileName: String = "",
    @c_2("file_size")
    val fileSize: String = "",
    @c_2("file_extension")
    val fileExtension: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val mimeType: String = "",
    val mimeGroup: String = "",
    val owner: DocumentOwner = DocumentOwner(0),
    val groups: String = "",
    val childrenCount: Int = 0,
    val isFolder: Boolean = false
) : DocumentItem() {

    // Set after creation; not part of equals, hashCode or toString
    var icon: Int = 0
}
